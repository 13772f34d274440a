// Stand-in for Minecraft's AbstractHorse: only what the mod calls.
package net.minecraft.world.entity.animal.horse;

import java.util.Set;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private static final Set<String> FOOD = Set.of("minecraft:wheat", "minecraft:sugar", "minecraft:hay_block",
            "minecraft:apple", "minecraft:golden_carrot", "minecraft:golden_apple");

    /**
     * Not saved here; Minecraft stores it as Tame.
     */
    private boolean tamed;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }
    public boolean m_30614_() { return tamed; }
    public void setTamed(boolean tamed) { this.tamed = tamed; }

    @Override
    public boolean m_6898_(ItemStack stack) { return FOOD.contains(itemId(stack)); }
}
