// Stand-in for Minecraft's SaddleItem: only what the mod calls.
package net.minecraft.world.item;

/**
 * Does nothing here; the game's saddle saddles an animal when used on it.
 */
public class SaddleItem extends Item {
    public SaddleItem(Item.Properties properties) { super(properties); }
}
