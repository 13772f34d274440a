// Stand-in for Minecraft's HorseArmorItem: only what the mod calls.
package net.minecraft.world.item;

/** The mod only tests for this class; it behaves as a plain item. */
public class HorseArmorItem extends Item {
    public HorseArmorItem(Item.Properties properties) {
        super(properties);
    }
}
