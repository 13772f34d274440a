// Stand-in for Minecraft's SoundType: only what the mod calls.
package net.minecraft.world.level.block;

/** The stand-in plays no block sounds, so a sound type is only a named constant. */
public class SoundType {
    public static final SoundType f_56725_ = new SoundType("netherite_block");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
