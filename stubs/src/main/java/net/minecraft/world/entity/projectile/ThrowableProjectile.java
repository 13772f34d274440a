// Stand-in for Minecraft's ThrowableProjectile: only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    @Override
    protected void m_8097_() {}

    /**
     * Tests only the block reached and applies no drag; Minecraft traces the move for blocks and
     * entities and damps motion each tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        BlockPos pos = m_20183_();
        if (!m_9236_().m_8055_(pos).isAir()) {
            // Nothing reads the exact face.
            m_6532_(new BlockHitResult(m_20182_(), motion.f_82480_ < 0 ? Direction.UP : Direction.DOWN, pos, false));
        }
        if (!isRemoved()) {
            m_20334_(motion.f_82479_, motion.f_82480_ - 0.03, motion.f_82481_);
        }
    }
}
