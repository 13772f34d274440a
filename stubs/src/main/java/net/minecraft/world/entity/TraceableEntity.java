// Stand-in for Minecraft's TraceableEntity: only what the mod calls.
package net.minecraft.world.entity;

public interface TraceableEntity {
    Entity getOwner();
}
