// Stand-in for Minecraft's InventoryMenu: only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Slots: 0 craft result, 1-4 grid, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand; nothing is crafted.
public class InventoryMenu extends RecipeBookMenu<Container> {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        m_38897_(new Slot(new SimpleContainer(1), 0, 154, 28));
        SimpleContainer grid = new SimpleContainer(4);
        for (int i = 0; i < 4; i++) {
            m_38897_(new Slot(grid, i, 98 + (i % 2) * 18, 18 + (i / 2) * 18));
        }
        for (int i = 0; i < 4; i++) {
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int i = 9; i < 36; i++) {
            m_38897_(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
        }
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack result = stack.m_41777_();
        // Crafting and armour go to the inventory, main to the hotbar and offhand, those to main.
        int start = index >= 9 && index < 36 ? 36 : 9;
        // Unlike the game, armour never moves to the armour slots, and the craft result is not
        // filled from the back.
        if (!m_38903_(stack, start, index < 36 ? 45 : 36, false)) {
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
    public boolean m_6875_(Player player) { return true; }
}
