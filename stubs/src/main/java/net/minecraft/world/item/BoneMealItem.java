// Stand-in for Minecraft's BoneMealItem: only what the mod calls.
package net.minecraft.world.item;

/**
 * Using it does nothing here; the game's bone meal grows plants.
 */
public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) { super(properties); }
}
