// Stand-in for Minecraft's HoeItem: only what the mod calls.
package net.minecraft.world.item;

/** The mod only tests for this class; it behaves as a plain item. */
public class HoeItem extends Item {
    public HoeItem(Item.Properties properties) {
        super(properties);
    }
}
