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

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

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
            screen.init(this, 480, 270);
        }
    }

    @Nullable
    public MinecraftServer getSingleplayerServer() {
        return ServerLifecycleHooks.getCurrentServer();
    }

    public void handlePlayerJoin(ServerPlayer serverPlayer) {
        if (isLocalPlayer(serverPlayer)) {
            return;
        }
        AbstractClientPlayer clientPlayer;
        if (player == null) {
            level = new ClientLevel(serverPlayer.m_284548_());
            clientPlayer = player = new LocalPlayer(level, serverPlayer.m_20183_(), serverPlayer.m_146908_(), serverPlayer.m_36316_());
        } else {
            clientPlayer = new RemotePlayer(level, serverPlayer.m_20183_(), serverPlayer.m_146908_(), serverPlayer.m_36316_());
        }
        clientPlayer.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        level.addPlayer(clientPlayer);
    }

    public boolean isLocalPlayer(ServerPlayer serverPlayer) {
        return player != null && player.getUUID().equals(serverPlayer.getUUID());
    }

    @Nullable
    public AbstractClientPlayer getClientPlayer(UUID id) {
        return level == null ? null : level.players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public void openMenuScreenFor(ServerPlayer owner, AbstractContainerMenu serverMenu, Component title, @Nullable FriendlyByteBuf extraData) {
        if (!isLocalPlayer(owner)) {
            return;
        }
        AbstractContainerMenu clientMenu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), extraData);
        Screen screen = MenuScreens.create(serverMenu.getType(), clientMenu, player.getInventory(), title);
        // Without a registered screen nothing opens, as in the game.
        if (screen != null) {
            player.containerMenu = clientMenu;
            m_91152_(screen);
        }
    }

    public void disconnect() {
        m_91152_(null);
        player = null;
        level = null;
    }
}
