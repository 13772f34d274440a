// Stand-in for Minecraft's SoundType: only what the mod calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56725_ = new SoundType();
}
