// Stand-in for Minecraft's MinecraftServer: only what the mod calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;

    public MinecraftServer(Path worldDir) {
        // Only the overworld and the nether are created, unlike the game, which also loads the
        // End.
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER)) {
            levels.put(key, new ServerLevel(this, key, worldDir.resolve(key.m_135782_().getPath())));
        }
        playerList = new PlayerList(this, worldDir.resolve("playerdata"));
        ServerLifecycleHooks.setCurrentServer(this);
    }

    public final ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public ServerLevel overworld() { return m_129783_(); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }

    /**
     * Takes no BooleanSupplier, unlike the game's tickServer, which takes one for the time left in
     * the tick.
     */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        levels.values().forEach(ServerLevel::tick);
        for (ServerPlayer player : playerList.getPlayers()) {
            // The entity tracker sends a marked player's motion to the clients, its own included.
            if (player.f_19864_) {
                player.f_19864_ = false;
                Minecraft.getInstance().handleSetEntityMotion(player.getUUID(), player.m_20184_());
            }
        }
        playerList.getPlayers().forEach(player -> player.containerMenu.m_38946_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void saveAll() {
        playerList.saveAll();
        levels.values().forEach(ServerLevel::save);
    }

    public void stopServer() {
        saveAll();
        List.copyOf(playerList.getPlayers()).forEach(playerList::remove);
        ServerLifecycleHooks.setCurrentServer(null);
        Minecraft.getInstance().disconnect();
    }
}
