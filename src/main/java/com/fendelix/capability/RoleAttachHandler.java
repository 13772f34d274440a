/*
 * Gives every Player entity the role data, carries it across respawn and dimension change, and
 * keeps clients' view of roles current. Joining and respawning players have their role broadcast
 * to all clients via syncRole. A joiner also receives each other online player's role, so its
 * client learns the roles of everyone already online.
 */
package com.fendelix.capability;

import com.fendelix.Role;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.SyncRoleS2C;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "fendelix")
public final class RoleAttachHandler {

    private RoleAttachHandler() {
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the capability; RoleCapability.get depends on it being present.
        if (event.getObject() instanceof Player) {
            event.addCapability(RoleCapability.ID, new RoleDataProvider());
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        // Runs on respawn and on dimension change; the removed original's capabilities are
        // invalidated, so they are revived only for the copy.
        original.reviveCaps();
        original.getCapability(RoleCapability.ROLE_DATA).ifPresent(oldCap ->
                event.getEntity().getCapability(RoleCapability.ROLE_DATA).ifPresent(newCap ->
                        newCap.copyFrom(oldCap)));
        // Invalidating again after the copy returns the original's capabilities to the state they
        // were in before reviveCaps.
        original.invalidateCaps();
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer joined) {
            syncRole(joined);
            // Send the joiner the roles of everyone already in the world.
            for (ServerPlayer other : joined.server.getPlayerList().getPlayers()) {
                if (other != joined) {
                    Role otherRole = RoleCapability.get(other).getRole();
                    // Each other player's role is sent even when it is null.
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> joined),
                            new SyncRoleS2C(other.getUUID(), otherRole));
                }
            }
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncRole(serverPlayer);
        }
    }

    public static void syncRole(ServerPlayer player) {
        Role role = RoleCapability.get(player).getRole();
        // Sends to all connected clients, the player included.
        ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),
                new SyncRoleS2C(player.getUUID(), role));
    }
}
