package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Role combat rules:
 *  - Crafters can never damage anything.
 *  - A player with a role can't damage a player of a different role, so
 *    Fighters can damage Fighters but not Crafters.
 *  - any damage a player takes stamps lastDamageTime.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class CombatEvents {

    private CombatEvents() {}

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        // Only attacks traced back to a player are checked, so a projectile shot by a player is
        // covered too.
        if (!(event.getSource().m_7639_() instanceof Player attacker)) return;
        Role attackerRole = RoleCapability.get(attacker).getRole();
        if (attackerRole == null) return; // unassigned attackers are not restricted

        // Crafters are strictly pacifist.
        if (attackerRole == Role.CRAFTER) {
            event.setCanceled(true);
            return;
        }

        // Fighters: PVP allowed against Fighters only, never against Crafters.
        // (Mobs are obviously still fair game — they're not Players.)
        if (event.getEntity() instanceof Player target) {
            Role targetRole = RoleCapability.get(target).getRole();
            // A target with no role can be hit by any Fighter; only a clash between two different
            // roles is cancelled.
            if (targetRole != null && targetRole != attackerRole) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Records the game time in ticks. This fires only for damage that gets past earlier
            // cancellation, such as the role gate.
            RoleCapability.get(sp).setLastDamageTime(sp.m_9236_().m_46467_());
        }
    }
}
