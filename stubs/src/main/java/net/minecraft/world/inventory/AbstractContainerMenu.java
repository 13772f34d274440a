// Stand-in for Minecraft's AbstractContainerMenu: only what the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    /** What the remote side was last told each slot holds. */
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    @Nullable
    private Consumer<Packet<?>> synchronizer;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
        }
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public void m_6877_(Player player) {
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    /** From now on slot changes go to this consumer; what the slots hold now counts as known. */
    public void setSynchronizer(Consumer<Packet<?>> synchronizer) {
        this.synchronizer = synchronizer;
        for (int i = 0; i < f_38839_.size(); i++) {
            remoteSlots.set(i, f_38839_.get(i).m_7993_().m_41777_());
        }
    }

    /** Sends one set-slot packet for every slot that changed since the last broadcast. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack current = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(remoteSlots.get(i), current)) {
                remoteSlots.set(i, current.m_41777_());
                if (synchronizer != null) {
                    synchronizer.accept(new ClientboundContainerSetSlotPacket(containerId, i, current));
                }
            }
        }
    }

    /**
     * Moves {@code stack} into the slots [start, end): first onto stacks of the same item and tag,
     * then into the first empty slot, never above the smaller of the slot's and the stack's limit.
     * The stack shrinks by what moved; returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.isSameItemSameTags(stack, there)) {
                    continue;
                }
                int room = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize()) - there.m_41613_();
                if (room > 0) {
                    int amount = Math.min(room, stack.m_41613_());
                    there.grow(amount);
                    stack.m_41774_(amount);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int n = 0; n < end - start; n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                if (slot.m_7993_().m_41619_() && slot.mayPlace(stack)) {
                    int limit = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize());
                    slot.m_5852_(stack.split(limit));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** A player's click on a slot: shift-click moves the stack, a plain click works the cursor. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            // Repeats while a move happened and the slot still holds that item.
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        int limit = Math.min(slot.getMaxStackSize(), carried.getMaxStackSize());
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_()) {
                carried = inSlot;
                slot.m_5852_(ItemStack.EMPTY);
            }
        } else if (inSlot.m_41619_()) {
            if (slot.mayPlace(carried)) {
                slot.m_5852_(carried.split(limit));
            }
        } else if (ItemStack.isSameItemSameTags(carried, inSlot)) {
            int amount = Math.min(limit - inSlot.m_41613_(), carried.m_41613_());
            if (amount > 0) {
                inSlot.grow(amount);
                carried.m_41774_(amount);
                slot.m_6654_();
            }
        } else if (slot.mayPlace(carried) && carried.m_41613_() <= limit) {
            slot.m_5852_(carried);
            carried = inSlot;
        }
        if (carried.m_41619_()) {
            carried = ItemStack.EMPTY;
        }
    }
}
