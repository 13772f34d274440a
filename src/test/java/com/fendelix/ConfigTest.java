/*
 * Checks the common config file on disk against a running server. The test reads the file the
 * loader wrote and edits two values in it. It then reloads the spec and confirms that an
 * out-of-range value falls back to its default while a valid one takes effect in play. Its finally
 * block always restores the original text and reloads it, so later tests see the defaults.
 */
package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.block.BeyondVaultBlockEntity;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.registry.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J23: the common config file as the loader writes and reads it. */
class ConfigTest {

    private final MinecraftServer server = TestGame.startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void fileIsWrittenEditedValuesApplyAndBadOnesReset() throws Exception {
        Path file = TestGame.gameDir().resolve("config/fendelix-common.toml");
        String written = Files.readString(file);
        // The written file has to carry each option's comment and range lines, tab-indented under
        // its section, as well as the value.
        assertTrue(written.contains("#Only enforced with 3 or more players.\n\t#Range: 1 ~ 10\n\troleBalanceRatio = 2"));
        try {
            // Here 54 is a legal vault size, but 500 lies outside xpPerBottle's range.
            Files.writeString(file, written.replace("vaultSize = 27", "vaultSize = 54")
                    .replace("xpPerBottle = 10", "xpPerBottle = 500"));
            BDConfig.SPEC.load(file);
            // Loading the out-of-range 500 resets xpPerBottle to its default of 10. The next line
            // shows that the reset is also written back to the file.
            assertEquals(10, BDConfig.XP_PER_BOTTLE.get());
            assertTrue(Files.readString(file).contains("xpPerBottle = 10"));

            ServerPlayer dev = server.getPlayerList().placeNewPlayer("Dev");
            RoleCapability.get(dev).setRole(Role.CRAFTER);
            ItemStack vault = new ItemStack(ModBlocks.BEYOND_VAULT_ITEM.get());
            InteractionHand hand = InteractionHand.MAIN_HAND;
            dev.m_21008_(hand, vault);
            // Using the vault item on the top face of (0, 63, 0) places the block one above, at
            // (0, 64, 0), which is where the next line looks it up.
            dev.gameMode.useItemOn(dev, server.overworld(), vault, hand, new BlockPos(0, 63, 0), Direction.UP);
            // The placed vault reports 54, the edited vaultSize, instead of the default 27.
            assertEquals(54, ((BeyondVaultBlockEntity) server.overworld().m_7702_(new BlockPos(0, 64, 0))).m_6643_());
        } finally {
            // The file is restored even when an assertion fails, and then reloaded, so the edited
            // values never leak into other tests.
            Files.writeString(file, written);
            BDConfig.SPEC.load(file);
        }
    }
}
