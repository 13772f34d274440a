// Stand-in for Minecraft's PlayerList: only what the mod calls.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players online; each one's data is kept in {@code playerdata/<uuid>.dat}. */
public class PlayerList {
    private final MinecraftServer server;
    private final Path playerDataDir;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server, Path playerDataDir) {
        this.server = server;
        this.playerDataDir = playerDataDir;
    }

    public List<ServerPlayer> m_11314_() {
        return Collections.unmodifiableList(players);
    }

    public List<ServerPlayer> getPlayers() {
        return m_11314_();
    }

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) {
            if (player.m_36316_().getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Logs a player in by name (offline UUID): built (capabilities attached), saved data read
     * back, placed in its level, shown to the client, then PlayerLoggedInEvent.
     */
    public ServerPlayer placeNewPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        CompoundTag saved = read(id);
        ServerLevel level = server.m_129783_();
        if (saved != null && saved.contains("Dimension")) {
            ServerLevel savedLevel = server.getLevel(ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation(saved.getString("Dimension"))));
            if (savedLevel != null) {
                level = savedLevel;
            }
        }
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(id, name));
        if (saved != null) {
            player.load(saved);
        }
        players.add(player);
        level.m_7967_(player);
        Minecraft.getInstance().handlePlayerJoin(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Logs a player out: its open menu closes first, so what the menu keeps is saved too. */
    public void remove(ServerPlayer player) {
        player.closeContainer();
        save(player);
        players.remove(player);
        player.m_9236_().removeEntity(player);
    }

    /** A new player object takes the old one's place, as after death (or an end return when kept). */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_9236_().removeEntity(old);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_36316_());
        player.f_8906_ = old.f_8906_;
        player.f_8906_.player = player;
        player.restoreFrom(old, keepEverything);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void save(ServerPlayer player) {
        CompoundTag tag = player.saveWithoutId(new CompoundTag());
        tag.putString("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
        try {
            Files.createDirectories(playerDataDir);
            NbtIo.write(tag, file(player.m_20148_()));
        } catch (Exception e) {
            throw new IllegalStateException("Could not save player " + player.m_36316_().getName(), e);
        }
    }

    public void saveAll() {
        players.forEach(this::save);
    }

    @Nullable
    private CompoundTag read(UUID id) {
        try {
            return NbtIo.read(file(id));
        } catch (Exception e) {
            throw new IllegalStateException("Could not read player data " + id, e);
        }
    }

    private Path file(UUID id) {
        return playerDataDir.resolve(id + ".dat");
    }
}
