package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.item.SaddleItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enforces role action blocks:
 *   CRAFTER — cannot break non-crop blocks.
 *   FIGHTER — cannot place most blocks, interact with certain blocks, use
 *             certain items on blocks, tame, feed or gear animals, or craft
 *             in the inventory grid (result slot cleared as a safety net).
 * No-role players are unaffected.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class RoleRestrictionEvents {

    /** Blocks a Fighter can never interact with. */
    private static final Set<Block> FIGHTER_BLOCKED_INTERACT_BLOCKS = Set.of(
            Blocks.f_50091_, Blocks.f_50094_, Blocks.f_50620_,
            Blocks.f_50619_, Blocks.f_50255_,
            Blocks.f_50322_, Blocks.f_50323_, Blocks.f_50324_,
            Blocks.f_50201_, Blocks.f_50625_, Blocks.f_50087_,
            Blocks.f_50325_, Blocks.f_50618_, Blocks.f_50265_);

    private RoleRestrictionEvents() {}

    /**
     * Returns null for a player with no role, so every role check below lets such players through
     * unaffected.
     */
    private static @Nullable Role roleOf(Player player) {
        return RoleCapability.get(player).getRole();
    }

    // ── Crafter: cannot break non-crop blocks ─────────────────────────────

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        // Only Crafters are restricted here; Fighters and no-role players may break anything.
        if (roleOf(event.getPlayer()) != Role.CRAFTER) {
            return;
        }
        // The block is resolved from the event state, so the crop list is matched against the
        // block that is actually being broken.
        if (!isHarvestable(event.getState().m_60734_())) {
            event.setCanceled(true);
        }
    }

    /** Prevents a Crafter from <em>starting</em> to break a non-crop block. */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // BreakSpeed fires while mining progresses, so cancelling it stops the dig from advancing
        // at all; onBreak still catches breaks that skip this event.
        if (roleOf(event.getEntity()) != Role.CRAFTER) {
            return;
        }
        if (!isHarvestable(event.getState().m_60734_())) {
            event.setCanceled(true);
        }
    }

    /** Returns true only for blocks whose registry ID is listed in harvestableByCrafter. */
    private static boolean isHarvestable(Block block) {
        // Matches on the full namespaced ID string, so config entries must include the namespace
        // to match. An empty harvestableByCrafter list makes every block unbreakable for a Crafter.
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        for (String entry : BDConfig.CROP_BLOCKS.get()) {
            if (entry.equals(id.toString())) return true;
        }
        return false;
    }

    // ── Fighter: cannot place any blocks ──────────────────────────────────

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        // Non-player placers such as dispensers or endermen never reach the Fighter ban.
        if (!(event.getEntity() instanceof Player player) || roleOf(player) != Role.FIGHTER) {
            return;
        }
        // Allow these two blocks when the player holds a gifted item in either hand.
        Block placed = event.getState().m_60734_();
        // The gifted check covers both hands, so the exemption applies whichever hand holds the
        // item.
        if ((placed == Blocks.f_50081_ || placed == Blocks.f_50082_)
                && (isGifted(player.m_21205_()) || isGifted(player.m_21206_()))) {
            return;
        }
        // Exception: blocks in extraPlaceableByFighter override the ban.
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(placed);
        // Exact string comparison against the namespaced ID; an empty list means a Fighter can
        // place nothing except the gifted case above.
        boolean allowed = BDConfig.EXTRA_PLACEABLE_BY_FIGHTER.get().stream()
                .anyMatch(s -> s.equals(id.toString()));
        if (!allowed) {
            event.setCanceled(true);
        }
    }

    /** True if {@code stack} carries the {@code BDGifted} NBT flag. */
    public static boolean isGifted(ItemStack stack) {
        // The tag presence check comes first because m_41783_ is only dereferenced when a tag
        // exists; a missing BDGifted key reads as false.
        return stack.m_41782_() && stack.m_41783_().m_128471_("BDGifted");
    }

    // ── Fighter: cannot interact with specific blocks ─────────────────────

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (roleOf(player) != Role.FIGHTER) {
            return;
        }
        // The block is read from the level at the clicked position rather than from the held item,
        // so denial depends on what is clicked.
        Block target = event.getLevel().m_8055_(event.getPos()).m_60734_();
        // Shulker boxes are matched by class so every colour is covered without listing each one
        // in the set.
        if (FIGHTER_BLOCKED_INTERACT_BLOCKS.contains(target) || target instanceof ShulkerBoxBlock) {
            // Returns after denying so the held item is not checked again.
            deny(event);
            return;
        }
        if (isFighterBlockedItem(event.getItemStack())) {
            deny(event);
        }
    }

    /** True if the item is one a Fighter may not use on a block. */
    private static boolean isFighterBlockedItem(ItemStack stack) {
        // Every bucket except the empty one.
        if (stack.m_41720_() instanceof BucketItem bucket
                && bucket != Items.f_42446_.m_5456_()) {
            return true;
        }

        // The bucket test above returns only when the bucket is not the empty one, so an empty
        // bucket reaches this line and is allowed unless it matches one of these checks.
        return stack.m_41720_() == Items.f_42409_
                || stack.m_41720_() == Items.f_42613_
                || stack.m_41720_() instanceof BoatItem
                || stack.m_41720_() instanceof MinecartItem
                || stack.m_41720_() instanceof HoeItem
                || stack.m_41720_() instanceof BoneMealItem;
    }

    /**
     * Cancelling alone is not treated as enough; both use-block and use-item are also denied, and
     * FAIL is returned to the client, so neither the block nor the held item acts.
     */
    private static void deny(PlayerInteractEvent.RightClickBlock event) {
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
        event.setUseBlock(Event.Result.DENY);
        event.setUseItem(Event.Result.DENY);
    }

    // ── Fighter: cannot tame or interact with entities ────────────────────

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (roleOf(player) != Role.FIGHTER) {
            return;
        }
        ItemStack held = event.getItemStack();
        // Horse saddling/armouring counts as interacting with a horse for any Fighter.
        // Taming untamed rideables or feeding breeding items are handled here too.
        if (event.getTarget() instanceof AbstractHorse horse) {
            // Any horse that is not yet tamed is blocked whatever is held, so even a bare-handed
            // mount attempt for taming is cancelled.
            boolean isTaming = !horse.m_30614_();
            boolean isFeeding = horse.m_6898_(held);
            // Block taming, feeding and saddle/armour use.
            if ((isFeeding || isHorseArmor(held) || held.m_41720_() instanceof SaddleItem) || isTaming) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
            }
        } else if (event.getTarget() instanceof Animal animal && animal.m_6898_(held)) {
            // Block feeding/taming any other animal.
            event.setCanceled(true);
            // For non-horse animals only food they accept is blocked, so other interactions such
            // as leashing or milking still pass.
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    private static boolean isHorseArmor(ItemStack stack) {
        return stack.m_41720_() instanceof HorseArmorItem;
    }

    // ── Fighter: cannot craft in the inventory grid ───────────────────────

    /**
     * Safety net for the inventory crafting grid: every server tick, if a
     * Fighter has a result in the player's inventory crafting menu, clear the
     * grid and the result.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, after the player's own tick logic, so any result placed during that
        // tick is already present.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Only the server copy is cleared; the client learns of the change through the broadcast
        // below.
        if (!(event.player instanceof ServerPlayer sp) || roleOf(sp) != Role.FIGHTER) {
            return;
        }
        // Slot 0 of the inventory menu is the craft result and slots 1 to 4 are the 2x2 grid.
        Slot slot0 = sp.f_36095_.m_38853_(0);
        if (!slot0.m_7993_().m_41619_()) {
            // Inputs are cleared before the result so that clearing the grid cannot recompute a
            // result after slot 0 is emptied.
            for (int i = 1; i <= 4; i++) {
                sp.f_36095_.m_38853_(i).m_5852_(ItemStack.f_41583_);
            }
            slot0.m_5852_(ItemStack.f_41583_);
            // Pushes the cleared slots to the client so it does not keep showing stale items.
            sp.f_36095_.m_38946_();
        }
    }
}
