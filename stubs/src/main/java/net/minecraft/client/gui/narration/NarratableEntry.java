// Stand-in for Minecraft's NarratableEntry: only what the mod calls.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
