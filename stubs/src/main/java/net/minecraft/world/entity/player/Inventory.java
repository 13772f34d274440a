// Stand-in for Minecraft's Inventory: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) { this.f_35978_ = player; }

    /**
     * Creative-mode players are not handled here; Minecraft's add reports success for them even
     * when the stack does not fit.
     */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        mergeInto(stack, selected);
        mergeInto(stack, 40);
        for (int slot = 0; slot < items.size(); slot++) {
            mergeInto(stack, slot);
        }
        for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, stack.split(Math.min(stack.getMaxStackSize(), m_6893_())));
            }
        }
        return stack.m_41613_() < before;
    }

    private void mergeInto(ItemStack stack, int slot) {
        ItemStack target = m_8020_(slot);
        if (stack.m_41619_() || target.m_41619_() || !ItemStack.isSameItemSameTags(target, stack)) {
            return;
        }
        int room = Math.min(target.getMaxStackSize(), m_6893_()) - target.m_41613_();
        int moved = Math.min(room, stack.m_41613_());
        if (moved > 0) {
            target.grow(moved);
            stack.m_41774_(moved);
        }
    }

    private List<ItemStack> listOf(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int indexIn(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public boolean m_7983_() { return IntStream.range(0, m_6643_()).allMatch(slot -> m_8020_(slot).m_41619_()); }

    /**
     * A slot above 40 throws here; Minecraft returns the empty stack.
     */
    @Override
    public ItemStack m_8020_(int slot) { return listOf(slot).get(indexIn(slot)); }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return ContainerHelper.m_18969_(listOf(slot), indexIn(slot), amount);
    }

    @Override
    public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(listOf(slot), indexIn(slot)); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { listOf(slot).set(indexIn(slot), stack); }

    @Override
    public void m_6596_() {}

    /**
     * Needs the owning player itself; Minecraft accepts any player within 8 blocks of a player
     * that is not removed.
     */
    @Override
    public boolean m_6542_(Player player) { return player == f_35978_; }

    @Override
    public void m_6211_() {
        items.clear();
        armor.clear();
        offhand.clear();
    }
}
