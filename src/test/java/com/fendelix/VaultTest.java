/*
 * Follows the Beyond Vault through placing, its menu and screen, activity signals, renaming,
 * pickup and reload. Vaults are placed and used through the game's item use at one fixed spot, and
 * the menu is driven with quick-move clicks. second() ticks to the next multiple of 20 and keeps
 * only the packets sent then, which red() and the sound checks read. VAULT_SIZE is static config
 * and is reset in finally.
 */
package com.fendelix;

import static com.fendelix.TestGame.count;
import static com.fendelix.TestGame.gameDir;
import static com.fendelix.TestGame.loginAs;
import static com.fendelix.TestGame.startServer;
import static com.fendelix.TestGame.useOn;
import static com.fendelix.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.block.BeyondVaultBlockEntity;
import com.fendelix.client.screen.BeyondVaultScreen;
import com.fendelix.config.BDConfig;
import com.fendelix.data.VaultRegistry;
import com.fendelix.menu.BeyondVaultMenu;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.SwapActionC2S;
import com.fendelix.registry.ModBlocks;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J10: the Beyond Vault from placing to restart. */
class VaultTest {

    /**
     * Every vault lands here, placed by clicking the top of the block below it.
     */
    private static final BlockPos POS = new BlockPos(1, 64, 0);
    private final MinecraftServer server = startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Puts the item in the main hand, places it, and casts the block entity found at POS to a
     * vault.
     */
    private static BeyondVaultBlockEntity place(ServerPlayer p, ItemStack item) {
        p.m_21008_(InteractionHand.MAIN_HAND, item);
        useOn(p, POS.offset(0, -1, 0));
        return (BeyondVaultBlockEntity) p.m_9236_().m_7702_(POS);
    }

    private static BeyondVaultBlockEntity place(ServerPlayer p) {
        return place(p, new ItemStack(ModBlocks.BEYOND_VAULT_ITEM.get()));
    }

    /**
     * Looks up the vault registered to the player's UUID in the registry of the player's own
     * level.
     */
    private static GlobalPos registered(ServerPlayer p) {
        return VaultRegistry.get(p.m_284548_()).getVault(p.getUUID());
    }

    /** Ticks to the next second, keeping what players are sent then. */
    private void second() {
        server.getPlayerList().getPlayers().forEach(p -> p.f_8906_.clearSent());
        // The do-while ticks at least once, so a start of 20 runs on to 40 rather than stopping at
        // once. Packets are cleared first, so only that second's packets are checked.
        do server.tickServer(); while (server.overworld().m_46467_() % 20 != 0);
    }

    /** Red of the particle's colour, -1 for none. */
    private static float red(ServerPlayer p) {
        var sent = p.f_8906_.getSent(ClientboundLevelParticlesPacket.class);
        // Only the first particle packet counts, and it must carry dust options for the cast to
        // hold.
        return sent.isEmpty() ? -1 : ((DustParticleOptions) sent.get(0).getParticle()).getColor().x();
    }

    @Test
    void crafterPlacesVaultAndMovesStacksThroughItsScreen() {
        var dev = loginAs(server, "Dev", Role.CRAFTER);
        var vault = place(dev);
        assertEquals(POS, registered(dev).m_122646_());

        dev.getInventory().items.set(0, new ItemStack(Items.f_42000_, 4));
        useOn(dev, POS);
        var screen = assertInstanceOf(BeyondVaultScreen.class, Minecraft.getInstance().f_91080_);
        List.of("Personal stash", "Request swap", "Solo switch").forEach(l -> widget(screen, l));
        var menu = assertInstanceOf(BeyondVaultMenu.class, dev.containerMenu);
        assertEquals(27 + 36, menu.f_38839_.size());

        // The hotbar follows the vault's 27 and the inventory's 27 slots.
        menu.clicked(54, 0, ClickType.QUICK_MOVE, dev);
        // The menu holds the vault's 27 slots and then the player's 36, so the first hotbar slot
        // is 27 + 27 = 54. Quick-moving it tags the stack BDGifted in vault slot 0, and all four
        // items still come back.
        assertTrue(vault.m_8020_(0).m_41783_().m_128471_("BDGifted"));
        menu.clicked(0, 0, ClickType.QUICK_MOVE, dev);
        assertEquals(4, count(dev, Items.f_42000_));
    }

    @Test
    void aSizeThatIsNotAMultipleOfNineGetsAPartialLastRow() {
        // With 30 vault slots, inventory item 9, the first one after the hotbar, becomes menu
        // index 30, right after the vault.
        BDConfig.VAULT_SIZE.set(30);
        try {
            var dev = loginAs(server, "Dev", Role.CRAFTER);
            var vault = place(dev);
            dev.getInventory().items.set(9, new ItemStack(Items.STONE));
            useOn(dev, POS);
            dev.containerMenu.clicked(30, 0, ClickType.QUICK_MOVE, dev);
            // The expected values are 66 slots, one stone in vault slot 0, and the Personal stash
            // widget at y 42.
            assertEquals(List.of(30 + 36, 1, 42), List.of(dev.containerMenu.f_38839_.size(), vault.m_8020_(0).m_41613_(),
                    widget(Minecraft.getInstance().f_91080_, "Personal stash").getY()));
        } finally {
            BDConfig.VAULT_SIZE.set(27);
        }
    }

    @Test
    void activityShowsAsParticlesAndOneChimePerDeposit() {
        var dev = loginAs(server, "Dev", Role.CRAFTER);
        var alex = loginAs(server, "Alex", Role.FIGHTER);
        var far = loginAs(server, "Far", Role.FIGHTER);
        var none = loginAs(server, "None", null);
        far.m_6034_(30, 64, 0);
        server.overworld().setBlock(POS, ModBlocks.BEYOND_VAULT.get().defaultBlockState(), 3);
        second();
        // Crafter Dev sees red 0.35, while Far at x 30 and roleless None get no particle.
        assertEquals(List.of(0.35F, -1F, -1F), List.of(red(dev), red(far), red(none)));
        // No role: nothing opens, the vault is claimed.
        useOn(none, POS);
        assertSame(none.f_36095_, none.containerMenu);
        assertEquals(POS, registered(none).m_122646_());

        useOn(dev, POS);
        dev.getInventory().items.set(0, new ItemStack(Items.STONE, 3));
        // The three stone go in through menu index 54, and closing the client screen ends Dev's
        // visit.
        dev.containerMenu.clicked(54, 0, ClickType.QUICK_MOVE, dev);
        Minecraft.getInstance().f_91080_.m_7379_();
        // Over two seconds the reds stay 1.0 for Alex and 0.9 for Dev, while Alex gets one sound
        // packet in the first second and none in the second.
        for (int chimes = 1; chimes >= 0; chimes--) {
            second();
            assertEquals(List.of(1.0F, 0.9F), List.of(red(alex), red(dev)));
            assertEquals(chimes, alex.f_8906_.getSent(ClientboundSoundPacket.class).size());
        }
        // Opening clears the signal; closing without a change marks nothing.
        useOn(alex, POS);
        alex.closeContainer();
        second();
        assertEquals(List.of(0.9F, 0.9F), List.of(red(alex), red(dev)));
        // A swap request from Alex changes only Dev's red, to 0.6.
        ModNetwork.CHANNEL.sendToServerFrom(alex, new SwapActionC2S(SwapActionC2S.Action.REQUEST));
        second();
        assertEquals(List.of(0.9F, 0.6F), List.of(red(alex), red(dev)));
    }

    @Test
    void crafterRenamesAndPicksUpTheVaultWithItsContents() {
        var dev = loginAs(server, "Dev", Role.CRAFTER);
        place(dev).m_6836_(0, new ItemStack(Items.STONE, 5));
        // Using an item named "Home" on the vault uses it up and leaves the main hand empty.
        dev.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42656_).setHoverName(Component.m_237113_("Home")));
        useOn(dev, POS);
        assertTrue(dev.m_21205_().m_41619_());
        // Not the owner: sneaking opens it.
        var alex = loginAs(server, "Alex", Role.CRAFTER);
        alex.setShiftKeyDown(true);
        useOn(alex, POS);
        assertInstanceOf(BeyondVaultMenu.class, alex.containerMenu);

        // When the owner sneaks and uses the vault, it becomes air and its registry entry goes
        // away. The item left in Dev's hand brings back the five stone and the name when placed.
        dev.setShiftKeyDown(true);
        useOn(dev, POS);
        assertTrue(server.overworld().m_8055_(POS).isAir());
        assertNull(registered(dev));
        dev.setShiftKeyDown(false);
        assertEquals(5, place(dev, dev.m_21205_()).m_8020_(0).m_41613_());
        useOn(dev, POS);
        assertEquals("Home", Minecraft.getInstance().f_91080_.getTitle().getString());
    }

    @Test
    void vaultSurvivesSaveAndRestart() {
        var dir = gameDir().resolve("restart");
        var first = new MinecraftServer(dir);
        var dev = loginAs(first, "Dev", Role.CRAFTER);
        var vault = place(dev);
        vault.m_6836_(3, new ItemStack(Items.STONE, 7));
        vault.setCustomName("Home");
        first.tickServer();
        vault.markActivity(Role.CRAFTER);
        first.stopServer();
        var again = new MinecraftServer(dir);
        var loaded = (BeyondVaultBlockEntity) again.overworld().m_7702_(POS);
        again.stopServer();
        // Contents, owner, name and the four activity ticks.
        assertEquals(vault.m_187482_(), loaded.m_187482_());
        assertEquals(7, loaded.m_8020_(3).m_41613_());
        assertEquals("Home", loaded.m_5446_().getString());
    }
}
