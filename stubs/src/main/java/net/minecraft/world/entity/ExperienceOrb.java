// Stand-in for Minecraft's ExperienceOrb: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Carries an amount of XP points. */
public class ExperienceOrb extends Entity {
    /** The orb sizes of the game, largest first. */
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};

    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    /** Splits the amount into orbs of the game's sizes; their values add up to the amount. */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int orb = 1;
            for (int size : SIZES) {
                if (size <= amount) {
                    orb = size;
                    break;
                }
            }
            amount -= orb;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, orb));
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putInt("Value", value);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        value = tag.getInt("Value");
    }
}
