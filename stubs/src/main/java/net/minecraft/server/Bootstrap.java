// Stand-in for Minecraft's Bootstrap: only what the host needs.
package net.minecraft.server;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void bootStrap() {
        for (String name : new String[] {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.stats.Stats",
                "net.minecraft.world.entity.EntityType"}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
