/*
 * Follows role selection end to end: a roleless log-in opens the selection screen, a click and
 * Confirm send the choice, and the server applies it or refuses it with card states. The second
 * test drives RoleSelectHandler.stateFor through world role counts and shows that a player who
 * already holds a role cannot pick again.
 */
package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.capability.RoleCapability;
import com.fendelix.client.ClientRoleCache;
import com.fendelix.client.screen.RoleSelectScreen;
import com.fendelix.data.RoleWorldData;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.OpenRoleSelectS2C;
import com.fendelix.network.RoleCardState;
import com.fendelix.network.RoleSelectResultS2C;
import com.fendelix.network.SelectRoleC2S;
import com.fendelix.registry.ModBlocks;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J2: role selection from log-in, through the screen and the network. */
class RoleSelectionTest {

    private final MinecraftServer server = TestGame.startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void newPlayerPicksCrafterOnTheScreenAndTheTakenRoleIsRefusedToTheNext() {
        ServerPlayer dev = server.getPlayerList().placeNewPlayer("Dev");
        Minecraft mc = Minecraft.getInstance();
        // A log-in without a role leaves RoleSelectScreen open on the client, and the first
        // OpenRoleSelectS2C shows both cards open.
        RoleSelectScreen screen = assertInstanceOf(RoleSelectScreen.class, mc.f_91080_);
        OpenRoleSelectS2C opened = dev.f_8906_.getSent(OpenRoleSelectS2C.class).get(0);
        assertEquals(RoleCardState.OPEN, opened.crafterState);
        assertEquals(RoleCardState.OPEN, opened.fighterState);

        // The crafter card is the left one; Confirm sends the choice.
        screen.m_6375_(100, 100, 0);
        TestGame.click(screen, "Confirm");

        // A confirmed choice sets the capability, counts the role in world data, and gives a kit
        // of one vault item, one Items.f_42000_ and two Items.f_42503_. It also updates the client
        // cache and closes the screen.
        assertEquals(Role.CRAFTER, RoleCapability.get(dev).getRole());
        assertEquals(1, RoleWorldData.get(server.overworld()).getCount(Role.CRAFTER));
        assertEquals(1, TestGame.count(dev, ModBlocks.BEYOND_VAULT_ITEM.get()));
        assertEquals(1, TestGame.count(dev, Items.f_42000_));
        assertEquals(2, TestGame.count(dev, Items.f_42503_));
        assertEquals(Role.CRAFTER, ClientRoleCache.getOwn());
        assertNull(mc.f_91080_);

        ServerPlayer alex = server.getPlayerList().placeNewPlayer("Alex");
        // The request goes straight over the channel, without the screen, to reach the server's
        // own check.
        ModNetwork.CHANNEL.sendToServerFrom(alex, new SelectRoleC2S(Role.CRAFTER));
        List<RoleSelectResultS2C> results = alex.f_8906_.getSent(RoleSelectResultS2C.class);
        // The refusal is the newest result. It marks crafter TAKEN because Dev holds it, and Alex
        // stays roleless with an empty inventory.
        RoleSelectResultS2C refusal = results.get(results.size() - 1);
        assertFalse(refusal.success);
        assertEquals(RoleCardState.TAKEN, refusal.crafterState);
        assertEquals(RoleCardState.OPEN, refusal.fighterState);
        assertEquals("That role is no longer available.", refusal.errorMessage);
        assertNull(RoleCapability.get(alex).getRole());
        assertTrue(alex.getInventory().items.stream().allMatch(s -> s.m_41619_()));

        ModNetwork.CHANNEL.sendToServerFrom(alex, new SelectRoleC2S(Role.FIGHTER));
        // The success for the fighter request is expected at the index just after the refusal,
        // which equals the count read before.
        assertTrue(alex.f_8906_.getSent(RoleSelectResultS2C.class).get(results.size()).success);
        assertEquals(Role.FIGHTER, RoleCapability.get(alex).getRole());
    }

    @Test
    void cardStatesFollowTheRulesAndAChosenRoleIsKept() {
        RoleWorldData world = RoleWorldData.get(server.overworld());
        // One crafter and no fighters makes crafter TAKEN. With three crafters and one fighter it
        // becomes FULL, while fighter stays OPEN.
        world.adjustCount(Role.CRAFTER, 1);
        assertEquals(RoleCardState.TAKEN, RoleSelectHandler.stateFor(world, Role.CRAFTER));
        assertEquals(RoleCardState.OPEN, RoleSelectHandler.stateFor(world, Role.FIGHTER));
        world.adjustCount(Role.CRAFTER, 2);
        world.adjustCount(Role.FIGHTER, 1);
        assertEquals(RoleCardState.FULL, RoleSelectHandler.stateFor(world, Role.CRAFTER));
        assertEquals(RoleCardState.OPEN, RoleSelectHandler.stateFor(world, Role.FIGHTER));

        ServerPlayer dev = server.getPlayerList().placeNewPlayer("Dev");
        RoleSelectScreen screen = (RoleSelectScreen) Minecraft.getInstance().f_91080_;
        screen.m_6375_(100, 100, 0);
        // With crafter FULL, picking the left card leaves Confirm inactive, and the right card at
        // x 300 is the fighter.
        assertFalse(TestGame.widget(screen, "Confirm").isActive());
        screen.m_6375_(300, 100, 0);
        TestGame.click(screen, "Confirm");
        assertEquals(Role.FIGHTER, RoleCapability.get(dev).getRole());

        int replies = dev.f_8906_.getSent(RoleSelectResultS2C.class).size();
        // A player who already has a role gets no reply at all to a new request. Role and counts
        // stay as they were: 3 crafters, and 1 fighter plus Dev gives 2.
        ModNetwork.CHANNEL.sendToServerFrom(dev, new SelectRoleC2S(Role.CRAFTER));
        assertEquals(replies, dev.f_8906_.getSent(RoleSelectResultS2C.class).size());
        assertEquals(Role.FIGHTER, RoleCapability.get(dev).getRole());
        assertEquals(3, world.getCount(Role.CRAFTER));
        assertEquals(2, world.getCount(Role.FIGHTER));
    }
}
