// Stand-in for Forge's IForgeEntity: only what the mod calls.
package net.minecraftforge.common.extensions;

public interface IForgeEntity {
}
