// Stand-in for Minecraft's ClientboundLevelParticlesPacket: only what the mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y,
        double z, float xDist, float yDist, float zDist, float maxSpeed, int count)
        implements Packet<ClientGamePacketListener> {
    public ParticleOptions getParticle() { return particle; }

    public boolean isOverrideLimiter() { return overrideLimiter; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getXDist() { return xDist; }

    public float getYDist() { return yDist; }

    public float getZDist() { return zDist; }

    public float getMaxSpeed() { return maxSpeed; }

    public int getCount() { return count; }
}
