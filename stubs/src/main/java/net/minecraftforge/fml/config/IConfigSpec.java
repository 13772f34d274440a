// Stand-in for Forge's IConfigSpec: only what the mod calls.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
}
