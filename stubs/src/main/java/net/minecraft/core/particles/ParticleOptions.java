// Stand-in for Minecraft's ParticleOptions: only what the mod calls.
package net.minecraft.core.particles;

/** What a particle looks like; levels and packets carry it as given. */
public interface ParticleOptions {
}
