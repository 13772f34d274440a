// Stand-in for Minecraft's EntityAccess: only what the mod calls.
package net.minecraft.world.level.entity;

public interface EntityAccess {
}
