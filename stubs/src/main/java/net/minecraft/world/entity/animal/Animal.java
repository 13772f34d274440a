// Stand-in for Minecraft's Animal: only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
    public boolean m_6898_(ItemStack stack) { return "minecraft:wheat".equals(itemId(stack)); }

    protected static String itemId(ItemStack stack) {
        return String.valueOf(BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()));
    }
}
