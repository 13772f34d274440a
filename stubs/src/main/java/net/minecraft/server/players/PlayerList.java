// Stand-in for Minecraft's PlayerList: only what the mod calls.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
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

public class PlayerList {
    private final MinecraftServer server;
    private final Path playerDataDir;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server, Path playerDataDir) {
        this.server = server;
        this.playerDataDir = playerDataDir;
    }

    public List<ServerPlayer> m_11314_() { return players; }
    public List<ServerPlayer> getPlayers() { return m_11314_(); }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst().orElse(null);
    }

    public ServerPlayer placeNewPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        CompoundTag saved = read(id);
        ServerLevel level = saved == null ? server.m_129783_() : server.getLevel(
                ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(saved.getString("Dimension"))));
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

    public void remove(ServerPlayer player) {
        player.closeContainer();
        save(player);
        players.remove(player);
        player.m_9236_().removeEntity(player);
    }

    /**
     * Always puts the new player in server.m_129783_() at the constructor's default position and
     * sends no respawn packets, unlike the game, which uses the player's respawn point.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_9236_().removeEntity(old);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_36316_());
        player.f_8906_ = old.f_8906_;
        player.f_8906_.player = player;
        player.restoreFrom(old, keepEverything);
        old.invalidateCaps();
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
        } catch (IOException e) {
            // Failures in save and read throw here, while the game's player-data storage logs them
            // and carries on.
            throw new UncheckedIOException(e);
        }
    }

    public void saveAll() { players.forEach(this::save); }

    private CompoundTag read(UUID id) {
        try {
            return NbtIo.read(file(id));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path file(UUID id) { return playerDataDir.resolve(id + ".dat"); }
}
