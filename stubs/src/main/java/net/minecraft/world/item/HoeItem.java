// Stand-in for Minecraft's HoeItem: only what the mod calls.
package net.minecraft.world.item;

/**
 * Using it does nothing here; the game's hoe tills soil.
 */
public class HoeItem extends Item {
    public HoeItem(Item.Properties properties) { super(properties); }
}
