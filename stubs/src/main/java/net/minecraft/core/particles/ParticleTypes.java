// Stand-in for Minecraft's ParticleTypes: only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123762_ =
            Registry.register(BuiltInRegistries.PARTICLE_TYPE, "smoke", new SimpleParticleType());
}
