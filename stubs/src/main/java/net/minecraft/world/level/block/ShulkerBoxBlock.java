// Stand-in for Minecraft's ShulkerBoxBlock: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlock extends BaseEntityBlock {
    public ShulkerBoxBlock(BlockBehaviour.Properties properties) { super(properties); }

    /**
     * Gives null here, unlike Minecraft, which creates a shulker box block entity.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }
}
