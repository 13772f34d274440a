// Stand-in for Minecraft's ExperienceOrb: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};

    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        this.value = value;
    }

    /**
     * Every orb is spawned fresh here; Minecraft's award first tries to merge each share into an
     * existing nearby orb.
     */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        for (int size : SIZES) {
            for (; amount >= size; amount -= size) {
                level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, size));
            }
        }
    }

    public int getValue() { return value; }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.putInt("Value", value); }

    @Override
    protected void m_7378_(CompoundTag tag) { value = tag.getInt("Value"); }

    @Override
    protected void m_8097_() {}
}
