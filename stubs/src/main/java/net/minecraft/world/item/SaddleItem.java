// Stand-in for Minecraft's SaddleItem: only what the mod calls.
package net.minecraft.world.item;

/** The mod only tests for this class; it behaves as a plain item. */
public class SaddleItem extends Item {
    public SaddleItem(Item.Properties properties) {
        super(properties);
    }
}
