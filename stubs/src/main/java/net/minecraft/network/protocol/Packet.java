// Stand-in for Minecraft's Packet: only what the mod calls.
package net.minecraft.network.protocol;

/** A message from server to client; the stand-in keeps packets as objects and never encodes them. */
public interface Packet<T> {
}
