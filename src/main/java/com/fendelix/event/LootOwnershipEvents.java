package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Loot ownership: dropped items carry an owner tag, and only the owning
 * player — or a player of the owning role — can pick them up. Drops from mob
 * kills belong to the killer's role; block drops belong to the breaker's role
 * (or the breaker, if they have none); a dead player's drops and items
 * tossed with Q belong to that player.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class LootOwnershipEvents {

    private LootOwnershipEvents() {}

    private static final String OWNER_KEY = "BDOwner";
    private static final String OWNER_ROLE_KEY = "BDOwnerRole";

    /**
     * Stamp a Role team onto an ItemStack. Any player with this Role can pick it up.
     */
    private static void tagRoleOwner(ItemStack stack, Role role) {
        stack.m_41784_().m_128359_(OWNER_ROLE_KEY, role.name());
    }
    /**
     * Stamp a personal owner UUID onto an ItemStack. Only this player can pick it, so any role tag
     * goes.
     */
    private static void tagPersonalOwner(ItemStack stack, UUID player) {
        stack.m_41784_().m_128362_(OWNER_KEY, player);
        stack.m_41784_().m_128473_(OWNER_ROLE_KEY);
    }

    // remember the breaker when a block is broken so its drops inherit an owner
    private static final double CONTEXT_RADIUS  = 6.0;
    /**
     * These three fields are shared by the whole server and hold a single context, so drops are
     * only matched to the most recent break or death in the same tick.
     */
    @Nullable private static UUID    pendingOwner;
    @Nullable private static Role    pendingOwnerRole;
    @Nullable private static Vec3    pendingOwnerPos;

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        pendingOwner = event.getPlayer().m_20148_();
        // also remember the breaker's role, if any
        pendingOwnerRole = RoleCapability.get(event.getPlayer()).getRole();
        pendingOwnerPos = Vec3.m_82512_(event.getPos());
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player p) {
            pendingOwner = p.m_20148_();
            // A dead player's drops are always tagged to that player personally, even if they have
            // a role.
            pendingOwnerRole = null;
            pendingOwnerPos = p.m_20182_();
        }
    }

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        if (pendingOwner == null || pendingOwnerPos == null) return;
        if (!(event.getEntity() instanceof ItemEntity item)) return;
        // only tag drops that actually spawned near the break/death that armed us
        if (!item.m_20182_().m_82509_(pendingOwnerPos, CONTEXT_RADIUS)) return;

        // Role Team Mode
        if (pendingOwnerRole != null) {
            tagRoleOwner(item.m_32055_(), pendingOwnerRole);
        } else { // Solo Character Mode
            tagPersonalOwner(item.m_32055_(), pendingOwner);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Clears the context at the end of each server tick, so only drops that spawn in the same
        // tick as the break or death pick up an owner.
        if (event.phase != TickEvent.Phase.END) return;

        pendingOwner = null;
        pendingOwnerRole = null;
        pendingOwnerPos = null;
    }

    // mob drops on kill belong to the killer's role
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player killer)) return;
        Role role = RoleCapability.get(killer).getRole();
        if (role == null) return;
        // Role Team Mode
        for (ItemEntity item : event.getDrops()) {
            // Role-less killers leave the drops untagged, so anyone can pick them up.
            tagRoleOwner(item.m_32055_(), role);
        }
    }

    // explicitly tossed (Q) items are only the tosser's — lock out the rest
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        // Replaces any owner UUID or role tag already on the stack.
        tagPersonalOwner(event.getEntity().m_32055_(), event.getPlayer().m_20148_());
    }

    // players may only pick up items owned by them or by their role
    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        CompoundTag tag = event.getItem().m_32055_().m_41783_();

        // A stack with no tag has no owner, so anyone may pick it up.
        if (tag == null) return;

        // Check for personal ownership (Manual toss/Death)
        if (tag.m_128403_(OWNER_KEY) && !tag.m_128342_(OWNER_KEY).equals(event.getEntity().m_20148_())) {
            event.setCanceled(true);
            return;
        }

        // Role Team Ownership
        if (tag.m_128441_(OWNER_ROLE_KEY)) {
            Role picker = RoleCapability.get(event.getEntity()).getRole();
            // Players without a role can never pick up items owned by a role.
            if (picker == null || !tag.m_128461_(OWNER_ROLE_KEY).equals(picker.name())) {
                event.setCanceled(true);
            }
        }
    }
}
