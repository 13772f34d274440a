/*
 * Compass that tracks a Crafter's vault. Using it as a Crafter stores that player's UUID on the
 * stack. The per-tick inventory hook then runs on the server, looks that UUID up in the vault
 * registry and copies the vault's dimension and block position into the tag. The client-side angle
 * function reads only those copied tags, so it depends on the server hook having run; until then,
 * or while no vault is registered, the needle just spins.
 */
package com.fendelix.item;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;
import com.fendelix.data.VaultRegistry;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Using it while holding the Crafter role binds it to that player's vault;
 * the needle then rotates like a compass pointing toward the vault's block
 * position.
 */
public class VaultCompassItem extends Item {

    public VaultCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            Role role = RoleCapability.get(player).getRole();
            // Each Crafter use rebinds the compass to the user, replacing any earlier owner; other
            // roles leave an existing binding untouched and only get a message when there is none.
            if (role == Role.CRAFTER) {
                stack.m_41784_().m_128362_("VaultOwner", player.m_20148_());
                player.m_5661_(
                        Component.m_237115_("item.fendelix.vault_compass.bound"), true);
            } else if (!stack.m_41782_() || !stack.m_41783_().m_128403_("VaultOwner")) {
                player.m_5661_(
                        Component.m_237115_("item.fendelix.vault_compass.unbound"), true);
            }
        }

        // The stack is never shrunk; the result is success on the client and consume on the
        // server.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel) || !stack.m_41782_()) {
            return;
        }
        CompoundTag tag = stack.m_41783_();
        if (!tag.m_128403_("VaultOwner")) {
            return;
        }
        UUID owner = tag.m_128342_("VaultOwner");
        GlobalPos pos = VaultRegistry.get(serverLevel).getVault(owner);
        // Removing both target keys when the owner has no vault makes the client angle fall back
        // to the steady spin.
        if (pos == null) {
            tag.m_128473_("VaultPos");
            tag.m_128473_("VaultDim");
            return;
        }
        // Only rewrite the stored target when the vault's position changed.
        String dim = pos.m_122640_().m_135782_().toString();
        BlockPos stored = tag.m_128441_("VaultPos") ? NbtUtils.m_129239_(tag.m_128469_("VaultPos")) : null;
        // When the keys are absent, the dimension comparison fails and the null stored position
        // never equals the vault's, so the target is written; afterwards the tag is rewritten only
        // when the vault moves.
        if (!dim.equals(tag.m_128461_("VaultDim")) || !pos.m_122646_().equals(stored)) {
            tag.m_128359_("VaultDim", dim);
            tag.m_128365_("VaultPos", NbtUtils.m_129224_(pos.m_122646_()));
        }
    }

    /**
     * Client-side item property hook. Returns a value 0..1 that the item model
     * maps to a rotation of the needle overlay.
     */
    public static float getAngle(ItemStack stack, @Nullable Level level, @Nullable Entity entity) {
        if (entity == null) {
            return 0.0F;
        }
        CompoundTag tag = stack.m_41783_();
        boolean bound = tag != null
                && tag.m_128441_("VaultPos")
                && level != null
                && level.m_46472_().m_135782_().toString().equals(tag.m_128461_("VaultDim"));

        if (!bound) {
            // Unbound or in another dimension: steady slow spin.
            return (float) Mth.m_14109_(entity.m_9236_().m_46467_() / 47.0D, 1.0D);
        }

        BlockPos target = NbtUtils.m_129239_(tag.m_128469_("VaultPos"));
        // The +0.5 aims at the block centre, and dividing atan2 by 2π gives the bearing as a
        // fraction of a turn, from -0.5 to 0.5.
        double angleToTarget = Math.atan2(
                target.m_123343_() + 0.5D - entity.m_20189_(),
                target.m_123341_() + 0.5D - entity.m_20185_()) / (Math.PI * 2.0D);
        double rot = entity.m_146908_() / 360.0D;
        // Example: a target due +X with the entity at yaw -90 (facing +X) gives a bearing of 0 and
        // rot of -0.25, so 0.75 + 0 + 0.25 wraps to 0, the value when facing the target.
        return (float) Mth.m_14109_(0.75D + angleToTarget - rot, 1.0D);
    }
}
