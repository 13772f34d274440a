// Stand-in for Minecraft's BoatItem: only what the mod calls.
package net.minecraft.world.item;

/**
 * Using it does nothing here; the game's boat item places a boat.
 */
public class BoatItem extends Item {
    public BoatItem(Item.Properties properties) { super(properties); }
}
