// Stand-in for Minecraft's RecipeBookMenu: only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public abstract class RecipeBookMenu<C extends Container> extends AbstractContainerMenu {
    protected RecipeBookMenu(MenuType<?> menuType, int containerId) { super(menuType, containerId); }
}
