// Stand-in for Minecraft's ClickType: only what the mod calls.
package net.minecraft.world.inventory;

/** The two clicks the stand-in's menus act on. */
public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
