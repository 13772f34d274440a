// Stand-in for Forge's IForgeBlockEntity: only what the mod calls.
package net.minecraftforge.common.extensions;

public interface IForgeBlockEntity {
}
