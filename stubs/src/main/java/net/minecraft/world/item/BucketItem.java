// Stand-in for Minecraft's BucketItem: only what the mod calls.
package net.minecraft.world.item;

/**
 * Using it does nothing here; the game's bucket takes up or places fluid.
 */
public class BucketItem extends Item {
    public BucketItem(Item.Properties properties) { super(properties); }
}
