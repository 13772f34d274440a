// Stand-in for Minecraft's BlockItem: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.putIfAbsent(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // This always places against the clicked face and needs air there, whereas the game's
        // BlockItem first tries the clicked block itself when it can be replaced, as grass can.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!level.getBlockState(pos).isAir()) {
            return InteractionResult.FAIL;
        }
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        // The block's default state is used, where the game asks the block for the state that
        // suits the placement context.
        BlockState state = block.defaultBlockState();
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, level, pos, state))) {
            return InteractionResult.FAIL;
        }
        level.setBlock(pos, state, 11);
        BlockEntity blockEntity = level.m_7702_(pos);
        CompoundTag stackTag = stack.m_41783_();
        if (blockEntity != null && stackTag != null && stackTag.m_128441_("BlockEntityTag")) {
            // As in the game, the stack's data is laid over what the new block entity saves.
            CompoundTag merged = blockEntity.m_187482_();
            CompoundTag saved = stackTag.m_128469_("BlockEntityTag");
            saved.getAllKeys().forEach(key -> merged.m_128365_(key, saved.get(key)));
            blockEntity.m_142466_(merged);
            blockEntity.m_6596_();
        }
        block.m_6402_(level, pos, state, player, stack);
        // The stack shrinks even for a creative-mode player, whose stack the game leaves
        // unchanged.
        stack.m_41774_(1);
        return InteractionResult.m_19078_(level.m_5776_());
    }

    public static void m_186338_(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) {
        CompoundTag copy = tag.copy();
        copy.m_128359_("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.m_7981_(type).toString());
        stack.m_41784_().m_128365_("BlockEntityTag", copy);
    }
}
