// Stand-in for Forge's IForgeBlock: only what the mod calls.
package net.minecraftforge.common.extensions;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public interface IForgeBlock {
    default PushReaction getPistonPushReaction(BlockState state) { return null; }
}
