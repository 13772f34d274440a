// Stand-in for Minecraft's MinecartItem: only what the mod calls.
package net.minecraft.world.item;

/** The mod only tests for this class; it behaves as a plain item. */
public class MinecartItem extends Item {
    public MinecartItem(Item.Properties properties) {
        super(properties);
    }
}
