// Stand-in for Minecraft's FeatureElement: only what the mod calls.
package net.minecraft.world.flag;

public interface FeatureElement {
}
