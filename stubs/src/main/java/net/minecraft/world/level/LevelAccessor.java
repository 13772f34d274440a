// Stand-in for Minecraft's LevelAccessor: only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor extends LevelReader, LevelWriter {
    void m_46796_(int type, BlockPos pos, int data);
}
