package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.capability.RoleCapability;
import com.fendelix.client.ClientRoleCache;
import com.fendelix.config.BDConfig;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.SelectRoleC2S;
import com.fendelix.network.SyncRoleS2C;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J4: roles reach every client, which hides players of the other role. */
class RoleSyncTest {

    private final MinecraftServer server = TestGame.startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void rolesReachTheClientOnSelectionLoginAndRespawn() {
        ServerPlayer dev = server.getPlayerList().placeNewPlayer("Dev");
        ServerPlayer alex = server.getPlayerList().placeNewPlayer("Alex");
        // Counts are taken after log-in so that only the syncs sent for the selection are
        // compared.
        int devSyncs = dev.f_8906_.getSent(SyncRoleS2C.class).size();
        int alexSyncs = alex.f_8906_.getSent(SyncRoleS2C.class).size();
        // One selection sends one sync to every player, not only to the one who chose.
        ModNetwork.CHANNEL.sendToServerFrom(alex, new SelectRoleC2S(Role.FIGHTER));
        assertEquals(devSyncs + 1, dev.f_8906_.getSent(SyncRoleS2C.class).size());
        assertEquals(alexSyncs + 1, alex.f_8906_.getSent(SyncRoleS2C.class).size());
        assertEquals(Role.FIGHTER, ClientRoleCache.get(alex.getUUID()));

        // A role the client has not been told of arrives when the local player logs in again.
        ServerPlayer steve = server.getPlayerList().placeNewPlayer("Steve");
        // Setting the capability directly sends nothing, so the client cache still lacks Steve.
        RoleCapability.get(steve).setRole(Role.CRAFTER);
        assertNull(ClientRoleCache.get(steve.getUUID()));
        server.getPlayerList().remove(dev);
        server.getPlayerList().placeNewPlayer("Dev");
        assertEquals(Role.CRAFTER, ClientRoleCache.get(steve.getUUID()));
        assertEquals(Role.FIGHTER, ClientRoleCache.get(alex.getUUID()));

        RoleCapability.get(steve).setRole(Role.FIGHTER);
        // Respawning sends the role again, so the changed role reaches the client without a new
        // log-in.
        server.getPlayerList().respawn(steve, false);
        assertEquals(Role.FIGHTER, ClientRoleCache.get(steve.getUUID()));
    }

    @Test
    void onlyAKnownOtherRoleIsHidden() {
        ServerPlayer dev = server.getPlayerList().placeNewPlayer("Dev");
        ServerPlayer alex = server.getPlayerList().placeNewPlayer("Alex");
        ServerPlayer steve = server.getPlayerList().placeNewPlayer("Steve");
        // A player is hidden only when both the local and the other role are known and they
        // differ.
        ModNetwork.CHANNEL.sendToServerFrom(alex, new SelectRoleC2S(Role.FIGHTER));
        assertFalse(hidden(alex)); // own role unknown
        ModNetwork.CHANNEL.sendToServerFrom(dev, new SelectRoleC2S(Role.CRAFTER));
        assertTrue(hidden(alex));
        assertFalse(hidden(steve)); // other's role unknown
        assertFalse(hidden(dev)); // the local player
        ModNetwork.CHANNEL.sendToServerFrom(steve, new SelectRoleC2S(Role.CRAFTER));
        assertFalse(hidden(steve));
        // The option is global config, so it is always restored in finally.
        BDConfig.HIDE_OTHER_ROLE.set(false);
        try {
            assertFalse(hidden(alex));
        } finally {
            BDConfig.HIDE_OTHER_ROLE.set(true);
        }
    }

    private static boolean hidden(ServerPlayer p) {
        Player client = Minecraft.getInstance().getClientPlayer(p.getUUID());
        // Cancelling the pre-render event is what hides the player, so true means hidden.
        return MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(client));
    }
}
