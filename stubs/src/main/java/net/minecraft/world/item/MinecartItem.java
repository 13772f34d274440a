// Stand-in for Minecraft's MinecartItem: only what the mod calls.
package net.minecraft.world.item;

/**
 * Using it does nothing here; the game's minecart item places carts on rails.
 */
public class MinecartItem extends Item {
    public MinecartItem(Item.Properties properties) { super(properties); }
}
