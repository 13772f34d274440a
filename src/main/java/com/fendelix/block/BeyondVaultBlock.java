/*
 * Vault block that creates a BeyondVaultBlockEntity, ticks it on the server, and makes the placer
 * its owner. Right-click is checked in a fixed order. First, a sneaking crafter with an empty main
 * hand who owns the vault, or finds it unowned, picks it up along with its contents. Second, a
 * crafter holding a custom-named name-tag item renames it. Otherwise the opener claims the vault
 * if it is unowned, and a player with a role is sent the pending-swap notice and then the menu.
 * Pistons cannot push the block.
 */
package com.fendelix.block;

import com.fendelix.Role;
import com.fendelix.capability.PlayerRoleData;
import com.fendelix.capability.RoleCapability;
import com.fendelix.data.RoleWorldData;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.PendingSwapS2C;
import com.fendelix.registry.ModBlockEntities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

/**
 * The shared vault block. Right-clicking opens the vault GUI, and the opener is told about any pending
 * swap request.
 */
public class BeyondVaultBlock extends BaseEntityBlock {

    public BeyondVaultBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(@Nonnull BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        return new BeyondVaultBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@Nonnull Level level, @Nonnull BlockState state,
            BlockEntityType<T> type) {
        // The ticker is returned only when the requested type is the vault's registered type, so
        // the cast inside the lambda always holds.
        return m_152132_(type, ModBlockEntities.BEYOND_VAULT.get(),
                (lvl, pos, st, be) -> BeyondVaultBlockEntity.serverTick(lvl, pos, st, (BeyondVaultBlockEntity) be));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer,
            ItemStack stack) {
        // The super call runs first, so the block entity already exists when it is looked up just
        // below.
        super.m_6402_(level, pos, state, placer, stack);
        // Claim the vault for its placer.
        if (!level.f_46443_ && placer instanceof Player player
                && level.m_7702_(pos) instanceof BeyondVaultBlockEntity vault) {
            vault.onPlacedBy(player);
        }
    }

    @SuppressWarnings({"deprecation"})
    @Nonnull
    @Override
    public InteractionResult m_6227_(@Nonnull BlockState state, Level level, @Nonnull BlockPos pos,
            @Nonnull Player player, @Nonnull InteractionHand hand, @Nonnull BlockHitResult hit) {
        // Any other block entity, or none at this position, leaves the click unhandled.
        if (!(level.m_7702_(pos) instanceof BeyondVaultBlockEntity vault)) {
            return InteractionResult.PASS;
        }

        PlayerRoleData data = RoleCapability.get(player);
        Role role = data.getRole();
        ItemStack held = player.m_21120_(hand);

        // Crafter picks the vault back up (sneaking, empty main hand) — inventory intact.
        if (role == Role.CRAFTER && hand == InteractionHand.MAIN_HAND && player.m_6144_() && held.m_41619_()
                && (vault.getOwnerId() == null || vault.getOwnerId().equals(player.m_20148_()))) {
            // The client only reports success; the server alone changes the world and the
            // inventory.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            ItemStack vaultStack = new ItemStack(this);
            // The block entity's saved data is copied into the item before the block is removed,
            // so the stored items travel with it.
            BlockItem.m_186338_(vaultStack, ModBlockEntities.BEYOND_VAULT.get(), vault.m_187482_());
            // The registry entry is dropped while the block entity still has its level; the
            // removal needs that level.
            vault.onRemovedByOwner();
            level.m_7471_(pos, false);
            // The hand is known to be empty here, so setting the item loses nothing.
            player.m_21008_(hand, vaultStack);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12200_, SoundSource.BLOCKS, 1.0F, 1.0F);
            return InteractionResult.CONSUME;
        }

        // Crafter names the vault with an anvil-named name tag.
        if (role == Role.CRAFTER && held.m_41720_() == Items.f_42656_ && held.m_41788_()) {
            if (!level.f_46443_) {
                vault.setCustomName(held.m_41786_().getString());
                // One item is used up, and only on the server.
                held.m_41774_(1);
            }
            // The result is SUCCESS on the client and CONSUME on the server, matching the other
            // branches.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Claim it for the opener if nobody owns it yet.
        vault.claimIfUnowned(player);
        // Open the vault only for a player who has actually picked a side.
        if (player instanceof ServerPlayer serverPlayer && role != null) {
            // Tell the opener about a pending swap request, unless it came from their own role or from them,
            // before the screen opens: its init reads the request to show Accept/Decline.
            RoleWorldData world = RoleWorldData.get(serverPlayer.f_8924_.m_129783_());
            RoleWorldData.PendingSwap pendingSwap = world.getPendingSwap();
            // Example: a crafter requested the swap and a fighter opens the vault, so the
            // requester's name is sent. If the opener is another crafter, or the requester
            // themself, null is sent instead.
            String requesterName = pendingSwap != null && pendingSwap.requesterRole() != role
                    && !serverPlayer.m_20148_().equals(pendingSwap.requesterId())
                    ? pendingSwap.requesterName()
                    : null;
            // The packet is sent even when the name is null, and it is sent before the screen
            // opens.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new PendingSwapS2C(requesterName));
            // The vault's position is written into the open request so the client can find the
            // same block entity.
            NetworkHooks.openScreen(serverPlayer, vault, buf -> buf.m_130064_(pos));
        }
        // A player with no role still gets CONSUME, and the claim above has already happened, but
        // no screen opens.
        return InteractionResult.CONSUME;
    }

    @Nonnull
    @SuppressWarnings("deprecation")
    public PushReaction getPistonPushReaction(@Nonnull BlockState state) {
        return PushReaction.BLOCK; // pistons must not move the vault's block entity
    }
}
