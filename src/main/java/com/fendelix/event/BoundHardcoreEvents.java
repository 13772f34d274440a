package com.fendelix.event;

import com.fendelix.config.BDConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bound hardcore: when the config is on and any player dies, every online
 * player is put into Spectator mode.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class BoundHardcoreEvents {

    private BoundHardcoreEvents() {}

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!BDConfig.BOUND_HARDCORE.get()) return;
        // Non-player deaths are ignored, so mobs dying never trigger the switch.
        if (!(event.getEntity() instanceof Player dead)) return;
        if (dead instanceof ServerPlayer sp) {
            // Everyone online is switched, including the player who died; players who are offline
            // at that moment are not touched.
            for (ServerPlayer online : sp.f_8924_.m_6846_().m_11314_()) {
                online.m_143403_(GameType.SPECTATOR);
            }
        }
    }
}
