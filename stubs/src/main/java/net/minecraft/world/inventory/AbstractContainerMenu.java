// Stand-in for Minecraft's AbstractContainerMenu: only what the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private Consumer<Packet<?>> synchronizer;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /**
     * A null type is returned here; Minecraft throws UnsupportedOperationException for a menu
     * built without a type.
     */
    public MenuType<?> getType() { return menuType; }

    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " < " + minSize);
        }
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Empty here, so a carried stack stays on the menu; Minecraft's server side returns it to the
     * player's inventory or drops it.
     */
    public void m_6877_(Player player) {
    }

    public ItemStack getCarried() { return carried; }

    public void setCarried(ItemStack stack) { this.carried = stack; }

    // What the slots hold now counts as already known to the other side.
    public void setSynchronizer(Consumer<Packet<?>> synchronizer) {
        // Nothing is sent here; Minecraft sends the full contents to the other side at this point.
        this.synchronizer = synchronizer;
        for (int i = 0; i < f_38839_.size(); i++) {
            remoteSlots.set(i, f_38839_.get(i).m_7993_().m_41777_());
        }
    }

    /**
     * Only slots are compared here; Minecraft also syncs the carried stack and data slots and
     * notifies slot listeners.
     */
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

    // Pass 0 tops up stacks of the same item and tag, pass 1 fills the first empty slot.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = stack.isStackable() ? 0 : 1; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                int room = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize()) - there.m_41613_();
                if (pass == 0 && !there.m_41619_() && ItemStack.isSameItemSameTags(stack, there) && room > 0) {
                    int amount = Math.min(room, stack.m_41613_());
                    there.grow(amount);
                    stack.m_41774_(amount);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && there.m_41619_() && slot.mayPlace(stack)) {
                    slot.m_5852_(stack.split(room));
                    return true;
                }
            }
        }
        return moved;
    }

    /**
     * The button is ignored and every click type but QUICK_MOVE acts as a plain pick up, place or
     * swap; Minecraft also handles right-click halves, throws, clones, drags and slot id -999,
     * which throws here.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        int limit = Math.min(slot.getMaxStackSize(), carried.getMaxStackSize());
        if (ItemStack.isSameItemSameTags(carried, inSlot)) {
            int amount = Math.min(limit - inSlot.m_41613_(), carried.m_41613_());
            if (amount > 0) {
                inSlot.grow(amount);
                carried.m_41774_(amount);
                slot.m_6654_();
            }
        } else if (carried.m_41619_() || slot.mayPlace(carried) && (inSlot.m_41619_() || carried.m_41613_() <= limit)) {
            slot.m_5852_(carried.split(limit));
            if (carried.m_41619_()) {
                carried = inSlot;
            }
        }
        if (carried.m_41619_()) {
            carried = ItemStack.EMPTY;
        }
    }
}
