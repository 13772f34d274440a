// Stand-in for Forge's IForgeBlock: only what the mod calls.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public interface IForgeBlock {
    /** Null means "use the block's own reaction" in Forge. */
    @Nullable
    default PushReaction getPistonPushReaction(BlockState state) {
        return null;
    }
}
