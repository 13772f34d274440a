/*
 * Checks mod rules on a server started through TestGame: zombie health and attack grow with the
 * number of online fighters unless the config turns scaling off; role data, role counts, a pending
 * swap and vaults survive a stop and a new server on the same directory; and the creative tab has
 * the expected title, icon and item order. The restart tests make their own servers and stop them
 * in finally blocks, so a failed assertion still shuts them down.
 */
package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendelix.capability.Loadout;
import com.fendelix.capability.PlayerRoleData;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.data.RoleWorldData;
import com.fendelix.data.VaultRegistry;
import com.fendelix.registry.ModBlocks;
import com.fendelix.registry.ModCreativeTabs;
import com.fendelix.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J18 monster scaling, J22 persistence, J24 the creative tab. */
class WorldTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh server, which stop() shuts
     * down afterwards.
     */
    private final MinecraftServer server = TestGame.startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Spawns a new zombie and returns its health, its m_21233_ value and the attack attribute's
     * m_22115_ value as one array, so a test can compare all three at once.
     */
    private float[] zombie() {
        Zombie z = new Zombie(EntityType.ZOMBIE, server.overworld());
        server.overworld().m_7967_(z);
        return new float[] {z.getHealth(), z.m_21233_(), (float) z.m_21051_(Attributes.f_22281_).m_22115_()};
    }

    @Test
    void monstersScaleWithOnlineFighters() {
        TestGame.loginAs(server, "Dev", Role.FIGHTER);
        TestGame.loginAs(server, "Alex", Role.CRAFTER);
        // One fighter gives the unscaled 20 health and 3 attack; the crafter does not count toward
        // scaling.
        assertArrayEquals(new float[] {20, 20, 3}, zombie());
        // After this second fighter the expected values are 20 × 1.15 = 23 and 3 × 1.15 = 3.45,
        // compared with a 1e-4 tolerance for float rounding.
        TestGame.loginAs(server, "Sam", Role.FIGHTER);
        // Two fighters: x 1.15.
        assertArrayEquals(new float[] {23, 23, 3.45f}, zombie(), 1e-4f);
        try {
            // The finally block restores the static config value, so a failed assertion cannot
            // leave scaling off for later tests.
            BDConfig.DIFFICULTY_SCALING.set(false);
            assertArrayEquals(new float[] {20, 20, 3}, zombie());
        } finally {
            BDConfig.DIFFICULTY_SCALING.set(true);
        }
    }

    @Test
    void aSavedMonsterKeepsItsStrengthAfterARestart() {
        Path dir = TestGame.gameDir().resolve("monsters");
        MinecraftServer first = new MinecraftServer(dir);
        TestGame.loginAs(first, "Dev", Role.FIGHTER);
        TestGame.loginAs(first, "Sam", Role.FIGHTER);
        // This zombie is spawned while two fighters are online, so it should be saved with 23 max
        // health.
        first.overworld().m_7967_(new Zombie(EntityType.ZOMBIE, first.overworld()));
        first.stopServer();
        MinecraftServer second = new MinecraftServer(dir);
        try {
            second.getPlayerList().placeNewPlayer("Dev");
            second.getPlayerList().placeNewPlayer("Sam");
            second.tickServer();
            // The cast expects the entity at index 2 to be the reloaded zombie.
            assertEquals(23, ((Zombie) second.overworld().getEntities().get(2)).m_21233_(), 1e-4);
        } finally {
            second.stopServer();
        }
    }

    /**
     * Puts the stack in slot 0, passes its count to m_6756_ and captures a Loadout of that state;
     * each call overwrites slot 0, so the two stashes hold different items.
     */
    private static Loadout stash(ServerPlayer p, ItemStack stack) {
        p.getInventory().items.set(0, stack);
        p.m_6756_(stack.m_41613_());
        Loadout loadout = new Loadout();
        loadout.captureFrom(p);
        return loadout;
    }

    @Test
    void roleDataWorldDataAndVaultsSurviveRestartAndRespawn() {
        Path dir = TestGame.gameDir().resolve("persisted");
        MinecraftServer first = new MinecraftServer(dir);
        ServerPlayer dev = TestGame.loginAs(first, "Dev", Role.CRAFTER);
        PlayerRoleData data = RoleCapability.get(dev);
        data.setStash(Role.CRAFTER, stash(dev, new ItemStack(Items.STONE, 5)));
        data.setStash(Role.FIGHTER, stash(dev, new ItemStack(Items.f_42590_, 2)));
        data.setLastSwitchDay(4);
        // Snapshot taken before the stop; the same tag must come back after the restart and again
        // after a respawn.
        CompoundTag expected = data.serializeNBT();
        var swap = new RoleWorldData.PendingSwap(dev.getUUID(), "Dev", Role.CRAFTER);
        RoleWorldData world = RoleWorldData.get(first.overworld());
        world.adjustCount(Role.FIGHTER, 2);
        world.setPendingSwap(swap);
        BlockPos vault = new BlockPos(1, 2, 3);
        VaultRegistry.get(first.overworld()).setVault(dev.getUUID(), Level.NETHER, vault);
        first.stopServer();

        MinecraftServer second = new MinecraftServer(dir);
        try {
            dev = second.getPlayerList().placeNewPlayer("Dev");
            assertEquals(expected, RoleCapability.get(dev).serializeNBT());
            world = RoleWorldData.get(second.overworld());
            // Expects a crafter count of 1, a fighter count of 2 as set by adjustCount, and a
            // pending swap equal to the saved one.
            assertEquals(List.of(1, 2, swap), List.of(world.getCount(Role.CRAFTER), world.getCount(Role.FIGHTER), world.getPendingSwap()));
            assertEquals(GlobalPos.m_122643_(Level.NETHER, vault), VaultRegistry.get(second.overworld()).getVault(dev.getUUID()));
            // respawn returns the player to use from here on; its role data must still equal the
            // snapshot.
            dev = second.getPlayerList().respawn(dev, false);
            assertEquals(expected, RoleCapability.get(dev).serializeNBT());
        } finally {
            second.stopServer();
        }
    }

    @Test
    void creativeTabListsTheModItemsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.BEYOND_DEPENDENCY.get();
        assertEquals("Beyond Dependency", tab.getDisplayName().getString());
        assertEquals(ModBlocks.BEYOND_VAULT_ITEM.get(), tab.getIconItem().m_41720_());
        assertEquals(List.of(ModBlocks.BEYOND_VAULT_ITEM.get(), ModItems.VAULT_COMPASS.get(),
                ModItems.BOTTLE_OF_ENCHANTING.get(), ModItems.SIGNAL_FLARE.get()),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }
}
