package com.fendelix.event;

import com.fendelix.RoleSelectHandler;
import com.fendelix.capability.RoleCapability;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gates players who have no role yet: they take no damage, their motion is
 * cleared every tick, and the role picker is opened for them on login.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class RoleGateEvents {

    private RoleGateEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // already-roled players skip the gate
        if (RoleCapability.get(sp).getRole() != null) return;
        // fresh player must pick a role — force the picker open
        RoleSelectHandler.openForPlayer(sp);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        if (RoleCapability.get(sp).getRole() != null) return; // only gate unrolled
        // Cancelling hurt stops damage from being applied, and it also keeps CombatEvents from
        // stamping lastDamageTime, since the high priority makes this handler run first.
        event.setCanceled(true); // can't take damage until you've chosen
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Motion is cleared at the start of the tick, before the player's movement is applied, so
        // that tick's movement is lost.
        if (event.phase != TickEvent.Phase.START) return;
        if (!(event.player instanceof ServerPlayer sp)) return;
        if (RoleCapability.get(sp).getRole() != null) return;
        // The client moves its own player, so the cleared velocity is marked to be sent to it.
        sp.m_20256_(Vec3.f_82478_);
        sp.f_19864_ = true;
    }
}
