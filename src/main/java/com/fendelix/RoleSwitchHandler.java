package com.fendelix;

import com.fendelix.capability.Loadout;
import com.fendelix.capability.PlayerRoleData;
import com.fendelix.capability.RoleAttachHandler;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.data.RoleWorldData;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * The two role-switch paths in one file so the shared guards
 * — the combat lock and the switch cooldown — can't drift apart:
 *   - Pair swap: one player requests, a player of the other role accepts — uses {@link Loadout} for true item swapping.
 *   - Solo-switch: a player moves to the other role on their own.
 */
public final class RoleSwitchHandler {

    private RoleSwitchHandler() {}

    /** Returns a rejection message, or null if the switch is allowed. */
    @Nullable
    private static String checkSwitchAllowed(ServerPlayer player, PlayerRoleData data) {
        // Game days from day time, 24000 ticks per day; e.g. day time 50000 is day 2.
        long day = player.m_9236_().m_46468_() / 24000L;
        long lastSwitch = data.getLastSwitchDay();
        // Long.MIN_VALUE means never switched, so the first switch has no cooldown.
        if (lastSwitch != Long.MIN_VALUE && day - lastSwitch < BDConfig.SWITCH_COOLDOWN_DAYS.get()) {
            return "You can't switch roles again so soon.";
        }
        if (isInCombatLock(player, data)) {
            return "You can't switch roles while in combat.";
        }
        return null;
    }

    private static boolean isInCombatLock(ServerPlayer player, PlayerRoleData data) {
        long lastDamage = data.getLastDamageTime();
        if (lastDamage == Long.MIN_VALUE) return false;
        long ticksSince = player.m_9236_().m_46467_() - lastDamage;
        // Seconds converted to ticks at 20 per second; 10 seconds locks 200 ticks after the last
        // damage.
        return ticksSince < BDConfig.COMBAT_LOCK_SECONDS.get() * 20L;
    }

    // -- Pair swap --

    /** Stores this player's swap request as the world's pending request. */
    public static void requestPairSwap(ServerPlayer player) {
        PlayerRoleData data = RoleCapability.get(player);
        Role role = data.getRole();
        if (role == null) return;

        String rejection = checkSwitchAllowed(player, data);
        if (rejection != null) {
            player.m_213846_(Component.m_237113_(rejection));
            return;
        }

        RoleWorldData world = RoleWorldData.get(player.f_8924_.m_129783_());
        // Only one pending request exists per world; a new request replaces any earlier one.
        world.setPendingSwap(new RoleWorldData.PendingSwap(
                player.m_20148_(), player.m_36316_().getName(), role));
        player.m_213846_(Component.m_237113_(
                "Role swap request sent. Any " + role.other().name().toLowerCase()
                        + " can accept it next time they open a Beyond Vault."));
    }

    /** The other member accepted — true item + role swap for both. */
    public static void acceptPairSwap(ServerPlayer accepter) {
        RoleWorldData world = RoleWorldData.get(accepter.f_8924_.m_129783_());
        RoleWorldData.PendingSwap pending = world.getPendingSwap();
        if (pending == null) return;

        PlayerRoleData accepterData = RoleCapability.get(accepter);
        Role accepterRole = accepterData.getRole();
        // Accepter must hold a role, hold the opposite role, and not be the requester.
        if (accepterRole == null || accepterRole == pending.requesterRole()
                || accepter.m_20148_().equals(pending.requesterId())) {
            return; // not the expected partner
        }

        // The requester is looked up by UUID; if offline, the stale request is dropped.
        ServerPlayer requester = accepter.f_8924_.m_6846_().m_11259_(pending.requesterId());
        if (requester == null) {
            accepter.m_213846_(Component.m_237113_("Your partner isn't online anymore."));
            world.setPendingSwap(null);
            return;
        }
        PlayerRoleData requesterData = RoleCapability.get(requester);

        // Combat lock is rechecked for both; the requester's cooldown was checked at request time
        // and the accepter's is checked below.
        if (isInCombatLock(requester, requesterData) || isInCombatLock(accepter, accepterData)) {
            accepter.m_213846_(Component.m_237113_(
                    "Can't swap roles while either of you is in combat."));
            return;
        }
        // Combat is ruled out above, so only the accepter's cooldown can refuse here.
        String rejection = checkSwitchAllowed(accepter, accepterData);
        if (rejection != null) {
            accepter.m_213846_(Component.m_237113_(rejection));
            return;
        }

        // Request is cleared only after the swap so a rejected combat-locked accept leaves it open
        // for retry.
        doPairSwap(requester, accepter);
        world.setPendingSwap(null);
    }

    public static void declinePairSwap(ServerPlayer player) {
        RoleWorldData world = RoleWorldData.get(player.f_8924_.m_129783_());
        if (world.getPendingSwap() != null) {
            world.setPendingSwap(null);
        }
    }

    /**
     * Role counts are untouched because one player leaves each role and one joins.
     */
    private static void doPairSwap(ServerPlayer a, ServerPlayer b) {
        PlayerRoleData dataA = RoleCapability.get(a);
        PlayerRoleData dataB = RoleCapability.get(b);
        Role roleA = dataA.getRole();
        Role roleB = dataB.getRole();

        // Swap entire loadouts.
        Loadout loadoutA = new Loadout();
        // Both loadouts are captured before either is applied; applying first would overwrite a
        // kit before it is read.
        loadoutA.captureFrom(a);
        Loadout loadoutB = new Loadout();
        loadoutB.captureFrom(b);
        loadoutA.applyTo(b);
        loadoutB.applyTo(a);

        // Assigned roles swap; stashes stay with their owners.
        dataA.setRole(roleB);
        dataB.setRole(roleA);
        // Both players get the same switch day, taken from a's level.
        long day = a.m_9236_().m_46468_() / 24000L;
        dataA.setLastSwitchDay(day);
        dataB.setLastSwitchDay(day);

        // Swap positions — each continues from the other's location.
        ServerLevel levelA = a.m_284548_();
        ServerLevel levelB = b.m_284548_();
        Vec3 posA = a.m_20182_();
        Vec3 posB = b.m_20182_();
        float yawA = a.m_146908_();
        float pitchA = a.m_146909_();
        float yawB = b.m_146908_();
        float pitchB = b.m_146909_();
        a.m_8999_(levelB, posB.f_82479_, posB.f_82480_, posB.f_82481_, yawB, pitchB);
        b.m_8999_(levelA, posA.f_82479_, posA.f_82480_, posA.f_82481_, yawA, pitchA);

        RoleAttachHandler.syncRole(a);
        RoleAttachHandler.syncRole(b);
        a.m_213846_(Component.m_237113_("Swapped roles with " + b.m_36316_().getName() + "."));
        b.m_213846_(Component.m_237113_("Swapped roles with " + a.m_36316_().getName() + "."));
    }

    // -- Solo-switch --

    /** Moves the player to the other role; if the old role is left empty, players of the new role are told. */
    public static void soloSwitch(ServerPlayer player) {
        PlayerRoleData data = RoleCapability.get(player);
        Role from = data.getRole();
        if (from == null) return;

        String rejection = checkSwitchAllowed(player, data);
        if (rejection != null) {
            player.m_213846_(Component.m_237113_(rejection));
            return;
        }

        Role to = from.other();
        RoleWorldData world = RoleWorldData.get(player.f_8924_.m_129783_());

        // Balance check.
        int total = world.getCount(Role.CRAFTER) + world.getCount(Role.FIGHTER);
        // Balance is checked only when more than two players hold roles, so a pair can always
        // switch freely.
        if (total > 2) {
            // Counts as after the move; the role left is floored at 1. With ratio 2, 2 crafters
            // and 2 fighters, a crafter moving gives 3 fighters vs 1 crafter, 3 > 2, so refused.
            int countAfter = world.getCount(to) + 1;
            int otherAfterLeaving = Math.max(world.getCount(from) - 1, 1);
            if (countAfter > BDConfig.ROLE_BALANCE_RATIO.get() * otherAfterLeaving) {
                player.m_213846_(Component.m_237113_(
                        "The " + to.name().toLowerCase() + " role is full."));
                return;
            }
        }

        // Stash the current kit and restore the target role's stashed kit, if any.
        Loadout mine = new Loadout();
        // Current kit is stored under the old role before restoring, so it survives switching
        // back.
        mine.captureFrom(player);
        data.setStash(from, mine);
        Loadout saved = data.getStash(to);
        if (saved != null) {
            saved.applyTo(player);
            // A restored stash is cleared so it can't be applied twice.
            data.setStash(to, null);
        }

        data.setRole(to);
        data.setLastSwitchDay(player.m_9236_().m_46468_() / 24000L);
        // Counts move together so the total stays the same.
        world.adjustCount(from, -1);
        world.adjustCount(to, 1);
        // A pair-swap request this player made under the old role no longer holds.
        if (world.getPendingSwap() != null && player.m_20148_().equals(world.getPendingSwap().requesterId())) {
            world.setPendingSwap(null);
        }

        RoleAttachHandler.syncRole(player);
        player.m_213846_(Component.m_237113_(
                "You are now the " + to.name().toLowerCase() + "."));

        int remaining = world.getCount(from);
        // Only when the old role is now empty are players of the new role told, excluding the
        // switcher.
        if (remaining == 0) {
            Component notice = Component.m_237113_(player.m_36316_().getName()
                    + " became a " + to.name().toLowerCase()
                    + ". Your world now needs a " + from.name().toLowerCase()
                    + " -- solo-switch at a Beyond Vault if you want to take it.");
            for (ServerPlayer other : player.f_8924_.m_6846_().m_11314_()) {
                if (other != player && to.equals(RoleCapability.get(other).getRole())) {
                    other.m_213846_(notice);
                }
            }
        }
    }
}
