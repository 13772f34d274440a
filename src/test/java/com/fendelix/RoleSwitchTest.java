/*
 * Covers the two ways to change role. A pair swap is requested by one player and accepted or
 * declined by a crafter, and a solo switch swaps the current kit for a stored stash. Actions go
 * through the vault screen's buttons or straight over the network channel, and each outcome is
 * read from the newest system chat line. Refusals are triggered by setting the switch day, posting
 * a hurt event for combat, removing the partner, or filling a role.
 */
package com.fendelix;

import static com.fendelix.TestGame.click;
import static com.fendelix.TestGame.count;
import static com.fendelix.TestGame.loginAs;
import static com.fendelix.TestGame.startServer;
import static com.fendelix.TestGame.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.capability.Loadout;
import com.fendelix.capability.PlayerRoleData;
import com.fendelix.capability.RoleCapability;
import com.fendelix.data.RoleWorldData;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.SoloSwitchC2S;
import com.fendelix.network.SwapActionC2S;
import com.fendelix.network.SwapActionC2S.Action;
import com.fendelix.registry.ModBlocks;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J12 pair swap and J13 solo switch; Dev is the local player. */
class RoleSwitchTest {

    /**
     * These fields run in order for each test instance, so every test starts on a new server with
     * Dev as crafter and Alex as fighter, each counted once.
     */
    private final MinecraftServer server = startServer();
    private final RoleWorldData world = RoleWorldData.get(server.overworld());
    private final ServerPlayer dev = loginAs(server, "Dev", Role.CRAFTER);
    private final ServerPlayer alex = loginAs(server, "Alex", Role.FIGHTER);
    private final PlayerRoleData devData = RoleCapability.get(dev);
    private final PlayerRoleData alexData = RoleCapability.get(alex);

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Places a vault at (1,64,0), right-clicks it as Dev, and returns whatever screen the client
     * shows after that.
     */
    private Screen openVault() {
        var pos = new BlockPos(1, 64, 0);
        server.overworld().setBlock(pos, ModBlocks.BEYOND_VAULT.get().defaultBlockState(), 3);
        useOn(dev, pos);
        return Minecraft.getInstance().f_91080_;
    }

    /**
     * Reads the newest system chat packet, so each check sees the reply to the step just before
     * it.
     */
    private static String said(ServerPlayer p) {
        var sent = p.f_8906_.getSent(ClientboundSystemChatPacket.class);
        return sent.get(sent.size() - 1).content().getString();
    }

    /**
     * Bare Action values are wrapped in a SwapActionC2S, and any other message is sent unchanged.
     */
    private static void send(ServerPlayer p, Object msg) {
        ModNetwork.CHANNEL.sendToServerFrom(p, msg instanceof Action a ? new SwapActionC2S(a) : msg);
    }

    private static void hurt(ServerPlayer p) {
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(p, new DamageSource(null), 1));
    }

    @Test
    void remoteRequestIsAcceptedOnTheLocalVaultScreen() {
        // The two players start with different items, experience and m_20185_ values, so each
        // exchange can be seen afterwards.
        alex.m_6034_(5, 64, 5);
        var devX = dev.m_20185_();
        dev.getInventory().items.set(0, new ItemStack(Items.STONE, 3));
        alex.getInventory().items.set(0, new ItemStack(Items.f_42383_));
        dev.totalExperience = 7;
        alex.totalExperience = 30;

        send(alex, Action.REQUEST);
        assertTrue(said(alex).startsWith("Role swap request sent. Any crafter can accept it"));
        click(openVault(), "Accept swap with Alex");

        assertNull(world.getPendingSwap());
        assertEquals(List.of(Role.FIGHTER, Role.CRAFTER), List.of(devData.getRole(), alexData.getRole()));
        // Dev ends with Alex's single Items.f_42383_ and no stone, Alex with Dev's three stone,
        // and experience 7 and 30 trade places.
        assertEquals(List.of(1, 0, 3), List.of(count(dev, Items.f_42383_), count(dev, Items.STONE), count(alex, Items.STONE)));
        assertEquals(List.of(30, 7), List.of(dev.totalExperience, alex.totalExperience));
        assertEquals(List.of(5.0, devX), List.of(dev.m_20185_(), alex.m_20185_()));
        // Both players are stamped with switch day 0, the same value that makes the next test hit
        // the cooldown.
        assertEquals(List.of(0L, 0L), List.of(devData.getLastSwitchDay(), alexData.getLastSwitchDay()));
        assertEquals("Swapped roles with Alex.", said(dev));
        assertEquals("Swapped roles with Dev.", said(alex));
    }

    @Test
    void swapIsRefusedInCombatCooldownAndOfflineAndCanBeDeclined() {
        send(alex, Action.REQUEST);
        devData.setLastSwitchDay(0);
        send(dev, Action.ACCEPT);
        assertEquals("You can't switch roles again so soon.", said(dev));
        devData.setLastSwitchDay(Long.MIN_VALUE);
        hurt(dev);
        send(dev, Action.ACCEPT);
        assertEquals("Can't swap roles while either of you is in combat.", said(dev));

        // The refusals above leave the request pending, so Decline is still offered. After
        // declining, three widgets remain.
        var screen = openVault();
        click(screen, "Decline swap");
        assertNull(world.getPendingSwap());
        assertEquals(3, screen.children().size());

        // The requester's own cooldown is checked when the request is made.
        alexData.setLastSwitchDay(0);
        send(alex, Action.REQUEST);
        assertEquals("You can't switch roles again so soon.", said(alex));

        alexData.setLastSwitchDay(Long.MIN_VALUE);
        send(alex, Action.REQUEST);
        // Alex leaves after requesting, so Dev's accept is refused and the stale request is
        // dropped.
        server.getPlayerList().remove(alex);
        send(dev, Action.ACCEPT);
        assertEquals("Your partner isn't online anymore.", said(dev));
        assertNull(world.getPendingSwap());
    }

    @Test
    void soloSwitchFromTheVaultScreenAndItsRefusals() {
        dev.getInventory().items.set(0, new ItemStack(Items.STONE, 3));
        dev.totalExperience = 7;
        // The fighter stash is built from a 41-slot container with the kit item in slot 2, the
        // same slot it returns to in Dev's inventory.
        var kit = new SimpleContainer(41);
        kit.m_6836_(2, new ItemStack(Items.f_42383_));
        var fighterKit = new Loadout();
        fighterKit.updateItemsFrom(kit);
        devData.setStash(Role.FIGHTER, fighterKit);

        // Solo switch stores the current items and 7 experience as the crafter stash and loads the
        // fighter stash, then clears it. Counts move from 1 crafter and 1 fighter to 0 and 2, and
        // other players are told a crafter is needed.
        click(openVault(), "Solo switch");
        assertEquals(Role.FIGHTER, devData.getRole());
        assertSame(Items.f_42383_, dev.getInventory().items.get(2).m_41720_());
        assertEquals(List.of(0, 0), List.of(count(dev, Items.STONE), dev.totalExperience));
        assertNull(devData.getStash(Role.FIGHTER));
        assertEquals(7, devData.getStash(Role.CRAFTER).save().m_128451_("TotalExperience"));
        assertEquals(List.of(0, 2), List.of(world.getCount(Role.CRAFTER), world.getCount(Role.FIGHTER)));
        assertEquals("You are now the fighter.", said(dev));
        assertTrue(said(alex).startsWith("Dev became a fighter. Your world now needs a crafter"));

        // A direct SoloSwitchC2S faces the cooldown the switch just set. Once that is cleared, the
        // combat refusal applies.
        send(dev, new SoloSwitchC2S());
        assertEquals("You can't switch roles again so soon.", said(dev));
        devData.setLastSwitchDay(Long.MIN_VALUE);
        hurt(dev);
        send(dev, new SoloSwitchC2S());
        assertEquals("You can't switch roles while in combat.", said(dev));

        // Three players: Bob leaving would make 3 fighters to 0 crafters.
        var bob = loginAs(server, "Bob", Role.CRAFTER);
        send(bob, new SoloSwitchC2S());
        assertEquals("The fighter role is full.", said(bob));
    }
}
