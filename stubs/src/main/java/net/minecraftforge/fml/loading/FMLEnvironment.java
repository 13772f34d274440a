// Stand-in for Forge's FMLEnvironment: only what the mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Always CLIENT here; Forge sets it from the launch target.
     */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
