// Stand-in for Minecraft's Minecraft: only what the mod calls.
package net.minecraft.client;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The client half of single player: the local player, the client level it stands in, and the
 * open screen. The server reaches it directly instead of through packets.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int GUI_WIDTH = 480;
    private static final int GUI_HEIGHT = 270;

    public final Font font = new Font();
    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    @Nullable
    public Screen f_91080_;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null) {
            f_91080_.removed();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    @Nullable
    public MinecraftServer getSingleplayerServer() {
        return ServerLifecycleHooks.getCurrentServer();
    }

    /** The first player to join is this client's own; later ones show up as remote players. */
    public void handlePlayerJoin(ServerPlayer serverPlayer) {
        AbstractClientPlayer clientPlayer;
        if (player == null) {
            level = new ClientLevel(serverPlayer.m_284548_());
            player = new LocalPlayer(level, serverPlayer.m_20183_(), serverPlayer.m_146908_(), serverPlayer.m_36316_());
            clientPlayer = player;
        } else if (isLocalPlayer(serverPlayer)) {
            return;
        } else {
            clientPlayer = new RemotePlayer(level, serverPlayer.m_20183_(), serverPlayer.m_146908_(),
                    serverPlayer.m_36316_());
        }
        clientPlayer.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        level.addPlayer(clientPlayer);
    }

    public boolean isLocalPlayer(ServerPlayer serverPlayer) {
        return player != null && player.getUUID().equals(serverPlayer.getUUID());
    }

    @Nullable
    public AbstractClientPlayer getClientPlayer(UUID id) {
        if (level == null) {
            return null;
        }
        return level.players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    /**
     * The client side of a menu the server opened: the menu type's factory builds the client menu
     * and the screen registered for that type shows it. Without a registered screen nothing opens,
     * as in the game.
     */
    public void openMenuScreenFor(ServerPlayer owner, AbstractContainerMenu serverMenu, Component title,
                                  @Nullable FriendlyByteBuf extraData) {
        if (!isLocalPlayer(owner)) {
            return;
        }
        AbstractContainerMenu clientMenu = serverMenu.getType()
                .create(serverMenu.containerId, player.getInventory(), extraData);
        Screen screen = MenuScreens.create(serverMenu.getType(), clientMenu, player.getInventory(), title);
        if (screen == null) {
            System.err.println("Failed to create screen for menu type: " + serverMenu.getType());
            return;
        }
        player.containerMenu = clientMenu;
        m_91152_(screen);
    }

    /** Leaves the world: a server started later in this JVM begins with a clean client. */
    public void disconnect() {
        m_91152_(null);
        player = null;
        level = null;
    }
}
