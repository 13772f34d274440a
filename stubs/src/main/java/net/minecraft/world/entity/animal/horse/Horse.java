// Stand-in for Minecraft's Horse: only what the mod calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
        RandomSource random = level.m_213780_();
        // Rolled in the constructor here; Minecraft rolls it at spawn time.
        defineAttribute(Attributes.f_22276_, 15 + (int) (random.m_188501_() * 8) + (int) (random.m_188501_() * 9));
    }
}
