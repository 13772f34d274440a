package com.fendelix;

import com.fendelix.capability.RoleAttachHandler;
import com.fendelix.capability.RoleCapability;
import com.fendelix.data.RoleWorldData;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per test JVM, as the game does once per run, and starts servers on it. */
final class TestGame {

    /**
     * Shared across every test in the JVM. worlds numbers the server directories so no world is
     * reused.
     */
    private static Path gameDir;
    private static int worlds;

    private TestGame() {
    }

    /**
     * synchronized so that the directory is made and the mod loaded only once, even with tests
     * running in parallel.
     */
    static synchronized Path gameDir() {
        if (gameDir == null) {
            try {
                gameDir = Files.createTempDirectory("fendelix-test");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ModLoader.load(gameDir);
        }
        return gameDir;
    }

    /** A new integrated server on a fresh world. */
    static MinecraftServer startServer() {
        // Gives world0, world1 and so on under the shared game directory.
        return new MinecraftServer(gameDir().resolve("world" + worlds++));
    }

    /** Finds the screen's widget with that label. */
    static AbstractWidget widget(Screen screen, String label) {
        for (GuiEventListener child : screen.children()) {
            if (child instanceof AbstractWidget widget && widget.getMessage().getString().equals(label)) {
                return widget;
            }
        }
        // The failure names both the label and the screen.
        throw new AssertionError("No widget \"" + label + "\" on " + screen.getClass().getSimpleName());
    }

    /** Clicks the middle of the widget with that label, as the mouse would. */
    static void click(Screen screen, String label) {
        AbstractWidget widget = widget(screen, label);
        // Button 0, aimed at the centre in doubles. For example, x 10 and width 21 gives 20.5.
        screen.m_6375_(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
    }

    static int count(Player player, Item item) {
        // Sums stack sizes across the main items list only.
        return player.getInventory().items.stream().filter(s -> s.m_41720_() == item).mapToInt(s -> s.m_41613_()).sum();
    }

    /** Logs a player in with that role (none when null). */
    static ServerPlayer loginAs(MinecraftServer server, String name, Role role) {
        // With a role, this does what a selection would: it sets the capability, counts the role
        // in world data and syncs clients. Card states and the full-role checks read that count.
        ServerPlayer p = server.getPlayerList().placeNewPlayer(name);
        if (role != null) {
            RoleCapability.get(p).setRole(role);
            RoleWorldData.get(server.overworld()).adjustCount(role, 1);
            RoleAttachHandler.syncRole(p);
        }
        return p;
    }

    /** Right-clicks the top of the block at pos with the main hand. */
    static void useOn(ServerPlayer p, BlockPos pos) {
        // Uses whatever is in the main hand, so callers set the hand first.
        p.gameMode.useItemOn(p, p.m_9236_(), p.m_21205_(), InteractionHand.MAIN_HAND, pos, Direction.UP);
    }
}
