// Stand-in for Minecraft's Slot: only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;

    /**
     * The x and y arguments are dropped here; the game's Slot keeps them as its screen position.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public ItemStack m_7993_() { return container.m_8020_(slot); }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { container.m_6596_(); }

    public boolean mayPlace(ItemStack stack) { return true; }

    public int getMaxStackSize() { return container.m_6893_(); }
}
