package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Role-scoped chat: a message only reaches players with the sender's role;
 * a player without a role only sees their own messages.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class ChatEvents {

    private ChatEvents() {}

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        ServerPlayer sender = event.getPlayer();
        Role senderRole = RoleCapability.get(sender).getRole();

        // take ownership of delivery and only send to the matching faction
        event.setCanceled(true);
        // Only the raw text is used, so the vanilla chat decoration and signing are not applied to
        // this line.
        Component line = Component.m_237113_("<" + sender.m_36316_().getName()
                + "> " + event.getRawText());
        for (ServerPlayer other : sender.f_8924_.m_6846_().m_11314_()) {
            Role otherRole = RoleCapability.get(other).getRole();
            // When both have no role, null == null would match every unassigned player, so that
            // case is limited to the sender alone.
            boolean sameFaction = (senderRole == null)
                    ? other == sender          // unassigned broadcast to themselves only
                    : senderRole == otherRole; // locked players only see their own faction
            if (sameFaction) other.m_213846_(line);
        }
    }
}
