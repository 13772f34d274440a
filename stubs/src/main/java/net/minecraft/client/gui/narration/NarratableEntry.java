// Stand-in for Minecraft's NarratableEntry: only what the mod calls.
package net.minecraft.client.gui.narration;

/** Marker only: there is no narrator here. */
public interface NarratableEntry {
}
