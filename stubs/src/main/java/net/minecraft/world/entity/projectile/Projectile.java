// Stand-in for Minecraft's Projectile: only what the mod calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity implements TraceableEntity {
    @Nullable private UUID ownerId;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerId = owner == null ? null : owner.m_20148_();
    }

    /** After a reload only the id is known; the owner is found again among the level's entities. */
    @Nullable
    @Override
    public Entity getOwner() {
        if (cachedOwner == null && ownerId != null) {
            for (Entity entity : m_9236_().getEntities()) {
                if (ownerId.equals(entity.m_20148_())) {
                    cachedOwner = entity;
                }
            }
        }
        return cachedOwner;
    }

    /**
     * Aims along the shooter's view turned by {@code roll} degrees upwards, at {@code velocity}
     * blocks per tick; the spread is left out, so a throw is repeatable.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(Math.toRadians(xRot + roll));
        double dz = Math.cos(yaw) * Math.cos(pitch);
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        m_20334_(dx / length * velocity, dy / length * velocity, dz / length * velocity);
        setYRot(yRot);
        setXRot(xRot);
    }

    protected void m_6532_(HitResult result) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerId = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
