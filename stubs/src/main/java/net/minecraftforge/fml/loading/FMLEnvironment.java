// Stand-in for Forge's FMLEnvironment: only what the mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Single player: the client and the integrated server share this JVM. */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
