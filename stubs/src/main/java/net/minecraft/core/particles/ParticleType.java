// Stand-in for Minecraft's ParticleType: only what the mod calls.
package net.minecraft.core.particles;

/** A registered kind of particle. */
public abstract class ParticleType<T extends ParticleOptions> {
}
