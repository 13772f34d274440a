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
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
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

    /**
     * The new screen is given a fixed 480 by 270 size here, where the game uses the window's
     * scaled size.
     */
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

    /**
     * Not part of the game's class: the first player to join becomes the local player, and later
     * ones become remote players in the same level.
     */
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

    public void handleSetEntityMotion(UUID id, Vec3 motion) {
        AbstractClientPlayer target = getClientPlayer(id);
        if (target != null) {
            target.m_20256_(motion);
        }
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

    /**
     * A right-click on a block by the local player: the client's event and result, the use-on-block
     * packet in any case, then as a click in the air unless the client consumed it or failed.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        ServerPlayer counterpart = counterpart();
        // The server side runs here through a direct call to the counterpart player's game mode in
        // the same process, where the game sends a packet to the server.
        counterpart.gameMode.useItemOn(counterpart, counterpart.m_9236_(), counterpart.m_21120_(hand), hand, pos, face);
        InteractionResult result = event.getCancellationResult();
        if (!cancelled) {
            BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
            BlockState state = level.m_8055_(pos);
            result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (!result.consumesAction()) {
                result = player.m_21120_(hand).m_41720_().useOn(new UseOnContext(player, hand, hit));
            }
        }
        return result.consumesAction() || result == InteractionResult.FAIL ? result : useItem(hand);
    }

    /** A right-click in the air: the use-item packet goes unless the client's event is cancelled. */
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        ServerPlayer counterpart = counterpart();
        // This is also a direct call, where the game would send the use-item packet.
        counterpart.gameMode.useItem(counterpart, counterpart.m_9236_(), counterpart.m_21120_(hand), hand);
        return player.m_21120_(hand).m_41720_().m_7203_(level, player, hand).getResult();
    }

    private ServerPlayer counterpart() {
        return getSingleplayerServer().getPlayerList().m_11259_(player.getUUID());
    }

    public void disconnect() {
        m_91152_(null);
        player = null;
        level = null;
    }
}
