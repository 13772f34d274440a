/*
 * Loads the mod once into a temporary game directory, then checks that everything it registers can
 * be looked up by id. The check covers blocks, items, the block entity, entity types, menus and
 * the creative tab. It also checks the common config file the loader wrote, the role capability
 * and the network channel. Finally it starts a server to show that a new player gets role data and
 * is sent the role picker.
 */
package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.block.BeyondVaultBlock;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.item.BottleOfEnchantingItem;
import com.fendelix.item.SignalFlareItem;
import com.fendelix.item.VaultCompassItem;
import com.fendelix.network.ModNetwork;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J1: the loader constructs the mod and everything it registers resolves afterwards. */
class LoadingTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void load() {
        // Must run before any test, because every registry and config lookup below depends on the
        // mod having been loaded.
        ModLoader.load(gameDir);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation(FendeLix.MODID, path);
    }

    @Test
    void loadingRegistersEverythingTheModDeclares() throws Exception {
        assertTrue(BuiltInRegistries.f_256975_.get(id("beyond_vault")) instanceof BeyondVaultBlock);
        BlockItem vaultItem = (BlockItem) BuiltInRegistries.ITEM.get(id("beyond_vault"));
        // The vault item must wrap the very same block instance that is registered under that id,
        // not just a block of the same class.
        assertSame(BuiltInRegistries.f_256975_.get(id("beyond_vault")), vaultItem.getBlock());
        assertTrue(BuiltInRegistries.ITEM.get(id("vault_compass")) instanceof VaultCompassItem);
        assertTrue(BuiltInRegistries.ITEM.get(id("bottle_of_enchanting")) instanceof BottleOfEnchantingItem);
        assertTrue(BuiltInRegistries.ITEM.get(id("signal_flare")) instanceof SignalFlareItem);
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("beyond_vault")));
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(id("gifted_xp_bottle")));
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(id("signal_flare")));
        assertNotNull(BuiltInRegistries.MENU.get(id("beyond_vault")));
        assertNotNull(BuiltInRegistries.MENU.get(id("personal_stash")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("beyond_dependency")));

        // The loader writes this file on its own. Each entry below is a section header, a key or a
        // default that has to appear in it.
        String config = Files.readString(gameDir.resolve("config/fendelix-common.toml"));
        for (String line : new String[] {"[vault]", "vaultSize = 27", "[crafter]", "harvestableByCrafter",
                "[fighter]", "extraPlaceableByFighter", "[items]", "xpPerBottle = 10", "[switching]",
                "switchCooldownDays = 3", "combatLockSeconds = 10", "[multiplayer]", "roleBalanceRatio = 2",
                "difficultyScaling = true", "difficultyScalingPerFighter = 0.15", "[boundHardcore]",
                "boundHardcore = false", "[invisibility]", "hideOtherRole = true",
                "#Number of slots in a Beyond Vault's shared inventory."}) {
            // The searched line is passed as the failure message, so a failing run names the entry
            // that was missing.
            assertTrue(config.contains(line), line);
        }
        // The value loaded from the file matches the default written to it.
        assertEquals(27, BDConfig.VAULT_SIZE.get());

        assertTrue(RoleCapability.ROLE_DATA.isRegistered());
        // The channel must hold exactly 8 registered message types. Adding or removing a packet
        // changes this count.
        assertEquals(8, ModNetwork.CHANNEL.messageCount());

        // The attach and gate subscribers are live: a new player has role data and is sent the picker.
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        // This server is built on a world folder inside the same temporary game directory.
        ServerPlayer player = server.getPlayerList().placeNewPlayer("Steve");
        // A new player already has role data attached, but no role until one is chosen.
        assertEquals(null, RoleCapability.get(player).getRole());
        // Exactly one role-picker message is sent on joining.
        assertEquals(1, player.f_8906_.getSent(com.fendelix.network.OpenRoleSelectS2C.class).size());
        // Stops the server created in this test.
        server.stopServer();
    }
}
