// Stand-in for Minecraft's ServerPlayer: only what the mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

/**
 * Unlike the game's openMenu, which sends an open-screen packet and returns OptionalInt.empty()
 * when the provider gives no menu, this stub's openMenu opens the screen on the local client
 * through Minecraft.getInstance() and expects a menu. Its setGameMode only records the mode and
 * sends nothing to the client.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 64, 0), 0.0F, profile);
        this.server = server;
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
        initMenu(f_36095_);
    }

    // To whichever connection the player has at the time.
    private void initMenu(AbstractContainerMenu menu) { menu.setSynchronizer(packet -> f_8906_.m_9829_(packet)); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            level.m_7967_(this);
        }
        m_6034_(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public boolean m_143403_(GameType gameType) {
        boolean changed = gameMode.gameModeForPlayer != gameType;
        gameMode.gameModeForPlayer = gameType;
        return changed;
    }

    @Override
    public boolean isSpectator() { return gameMode.gameModeForPlayer == GameType.SPECTATOR; }

    @Override
    public void m_213846_(Component message) { f_8906_.m_9829_(new ClientboundSystemChatPacket(message, false)); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        f_8906_.m_9829_(new ClientboundSystemChatPacket(message, actionBar));
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) { return openMenu(provider, null); }

    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        initMenu(menu);
        containerMenu = menu;
        FriendlyByteBuf extraData = null;
        if (extraDataWriter != null) {
            extraData = new FriendlyByteBuf(Unpooled.buffer());
            extraDataWriter.accept(extraData);
        }
        Minecraft.getInstance().openMenuScreenFor(this, menu, provider.m_5446_(), extraData);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != f_36095_) {
            containerMenu.m_6877_(this);
        }
        super.closeContainer();
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != f_36095_ && !containerMenu.m_6875_(this)) {
            closeContainer();
        }
    }

    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        gameMode.gameModeForPlayer = that.gameMode.gameModeForPlayer;
        if (keepEverything) {
            for (int slot = 0; slot < m_150109_().m_6643_(); slot++) {
                m_150109_().m_6836_(slot, that.m_150109_().m_8020_(slot));
            }
            totalExperience = that.totalExperience;
            experienceLevel = that.experienceLevel;
            experienceProgress = that.experienceProgress;
            m_21153_(that.getHealth());
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The mode's name is stored as a string here, while the game stores its numeric id as an
        // int under this key, so tags from the two don't mix.
        tag.putString("playerGameType", gameMode.gameModeForPlayer.name());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        gameMode.gameModeForPlayer = GameType.valueOf(tag.getString("playerGameType"));
    }
}
