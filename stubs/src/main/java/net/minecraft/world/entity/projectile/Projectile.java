// Stand-in for Minecraft's Projectile: only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity implements TraceableEntity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(Entity owner) { this.owner = owner; }

    @Override
    public Entity getOwner() { return owner; }

    /**
     * Inaccuracy and the shooter's own motion are ignored here; Minecraft adds random spread
     * scaled by inaccuracy and adds the shooter's velocity.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        Vec3 direction = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)),
                Math.cos(yaw) * Math.cos(pitch));
        m_20256_(direction.m_82490_(velocity / direction.length()));
        setYRot(yRot);
        setXRot(xRot);
    }

    protected void m_6532_(HitResult result) {}
}
