// Stand-in for Minecraft's HorseArmorItem: only what the mod calls.
package net.minecraft.world.item;

public class HorseArmorItem extends Item {
    public HorseArmorItem(Item.Properties properties) { super(properties); }
}
