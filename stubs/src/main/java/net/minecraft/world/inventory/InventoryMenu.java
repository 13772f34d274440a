// Stand-in for Minecraft's InventoryMenu: only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The player's own menu: 0 craft result, 1-4 the 2x2 grid, 5-8 armour (head first), 9-35 the
 * main inventory, 36-44 the hotbar, 45 the offhand. The stand-in crafts nothing.
 */
public class InventoryMenu extends RecipeBookMenu<Container> {
    private static final int INVENTORY_START = 9;
    private static final int HOTBAR_START = 36;
    private static final int INVENTORY_END = 45;

    public final boolean active;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        m_38897_(new Slot(new SimpleContainer(1), 0, 154, 28));
        SimpleContainer grid = new SimpleContainer(4);
        for (int i = 0; i < 4; i++) {
            m_38897_(new Slot(grid, i, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
        }
        // Only the slots the player's inventory has: it may be smaller than the game's 41.
        for (int i = 0; i < 4; i++) {
            addInventorySlot(inventory, 39 - i, 8, 8 + i * 18);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addInventorySlot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            addInventorySlot(inventory, col, 8 + col * 18, 142);
        }
        addInventorySlot(inventory, 40, 77, 62);
    }

    private void addInventorySlot(Inventory inventory, int slot, int x, int y) {
        if (slot < inventory.m_6643_()) {
            m_38897_(new Slot(inventory, slot, x, y));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack result = stack.m_41777_();
        int end = Math.min(INVENTORY_END, f_38839_.size());
        boolean moved;
        if (index < INVENTORY_START) {
            moved = m_38903_(stack, INVENTORY_START, end, false);
        } else if (index < HOTBAR_START) {
            moved = m_38903_(stack, HOTBAR_START, end, false);
        } else {
            moved = m_38903_(stack, INVENTORY_START, HOTBAR_START, false);
        }
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.EMPTY);
        } else {
            slot.m_6654_();
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
