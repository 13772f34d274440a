/*
 * Decides whether a player may take a role and applies the choice. stateFor derives each card's
 * state from the world-wide role counts, which are read from the overworld's data. openForPlayer
 * sends both cards to the client. attemptSelect recomputes the chosen card on the server, then
 * sets the role, bumps the count, gives starting items, syncs, and replies with refreshed states
 * for both cards.
 */
package com.fendelix;

import com.fendelix.capability.PlayerRoleData;
import com.fendelix.capability.RoleAttachHandler;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.data.RoleWorldData;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.OpenRoleSelectS2C;
import com.fendelix.network.RoleCardState;
import com.fendelix.network.RoleSelectResultS2C;
import com.fendelix.registry.ModBlocks;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side role assignment: picks a role for a player and keeps the
 * world counters/balance in sync.
 */
public final class RoleSelectHandler {

    private RoleSelectHandler() {}

    /** What the given role's card should show for this player right now. */
    public static RoleCardState stateFor(RoleWorldData world, Role role) {
        int totalPlayers = world.getCount(Role.CRAFTER) + world.getCount(Role.FIGHTER);
        // While fewer than two players hold roles, each role takes one player: counts 1/0 make
        // CRAFTER TAKEN and FIGHTER OPEN.
        if (totalPlayers < 2) {
            return world.getCount(role) == 0 ? RoleCardState.OPEN : RoleCardState.TAKEN;
        }
        // Counts the joining player in and floors the other side at 1. With a ratio of 2 and
        // counts 2 crafters, 1 fighter, crafter gives 3 <= 2, so FULL, and fighter gives 2 <= 4,
        // so OPEN.
        int count = world.getCount(role) + 1;
        int other = Math.max(world.getCount(role.other()), 1);
        return count <= BDConfig.ROLE_BALANCE_RATIO.get() * other
                ? RoleCardState.OPEN : RoleCardState.FULL;
    }

    /** Opens the role selector for a player, sending current card states. */
    public static void openForPlayer(ServerPlayer player) {
        RoleWorldData world = RoleWorldData.get(player.f_8924_.m_129783_());
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenRoleSelectS2C(stateFor(world, Role.CRAFTER), stateFor(world, Role.FIGHTER)));
    }

    public static void attemptSelect(ServerPlayer player, Role role) {
        PlayerRoleData data = RoleCapability.get(player);
        // A role is assigned once; a later pick gets no reply at all.
        if (data.getRole() != null) return; // already assigned

        ServerLevel overworld = player.f_8924_.m_129783_();
        RoleWorldData world = RoleWorldData.get(overworld);
        // Recomputed here, since the counts may have changed after the selector was opened.
        RoleCardState state = stateFor(world, role);
        if (state != RoleCardState.OPEN) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new RoleSelectResultS2C(false, stateFor(world, Role.CRAFTER),
                            stateFor(world, Role.FIGHTER), "That role is no longer available."));
            return;
        }

        data.setRole(role);
        world.adjustCount(role, 1);
        giveStartingItems(player, role);

        // Synced only after the role and items are set, so the client sees the final state.
        RoleAttachHandler.syncRole(player);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new RoleSelectResultS2C(true, stateFor(world, Role.CRAFTER),
                        stateFor(world, Role.FIGHTER), null));
    }

    private static void giveStartingItems(ServerPlayer player, Role role) {
        // Only a CRAFTER gets items here; a FIGHTER receives nothing from this method.
        if (role == Role.CRAFTER) {
            player.m_150109_().m_36054_(new ItemStack(ModBlocks.BEYOND_VAULT_ITEM.get()));
            player.m_150109_().m_36054_(new ItemStack(Items.f_42000_));
            player.m_150109_().m_36054_(new ItemStack(Items.f_42503_, 2));
        }
    }
}
