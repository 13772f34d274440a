/*
 * Cancels the render of another player on the client when the config option is on and the two
 * players hold different known roles.
 */
package com.fendelix.client;

import com.fendelix.Role;
import com.fendelix.config.BDConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Optional config: hide players of the other role {@link com.fendelix.config.BDConfig#HIDE_OTHER_ROLE}.
 * Roles are synced to every client, so the check is purely local.
 */
@Mod.EventBusSubscriber(modid = "fendelix", value = Dist.CLIENT)
public final class InvisibilityClientEvents {

    private InvisibilityClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        if (!BDConfig.HIDE_OTHER_ROLE.get() || !(event.getEntity() instanceof AbstractClientPlayer other)) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // The local player is never hidden from themself.
        if (mc.player == null || other == mc.player) {
            return;
        }
        Role myRole = ClientRoleCache.getOwn();
        Role otherRole = ClientRoleCache.get(other.getUUID());
        // If either role is unknown, for instance before a sync arrives, the player is drawn; a
        // crafter viewing a fighter hides them, while a crafter viewing a crafter or an unknown
        // role does not.
        if (myRole != null && otherRole != null && myRole != otherRole) {
            event.setCanceled(true);
        }
    }
}
