// Stand-in for Forge's IForgeItem: only what the mod calls.
package net.minecraftforge.common.extensions;

public interface IForgeItem {
}
