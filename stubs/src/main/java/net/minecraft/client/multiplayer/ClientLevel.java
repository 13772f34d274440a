// Stand-in for Minecraft's ClientLevel: only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel mirrored;
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(ServerLevel mirrored) {
        super(mirrored.m_46472_(), true);
        this.mirrored = mirrored;
    }

    @Override
    public long m_46467_() {
        return mirrored.m_46467_();
    }

    @Override
    public long m_46468_() {
        return mirrored.m_46468_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return mirrored.m_8055_(pos);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        // Each call builds a new block entity from the server one's data, so changes made to it
        // are lost, where the game returns the one it stores.
        BlockEntity serverBe = mirrored.m_7702_(pos);
        if (serverBe == null) {
            return null;
        }
        BlockEntity copy = serverBe.getType().create(pos, serverBe.getBlockState());
        copy.setLevel(this);
        copy.m_142466_(serverBe.m_5995_());
        return copy;
    }

    @Override
    public List<AbstractClientPlayer> players() {
        return players;
    }

    public void addPlayer(AbstractClientPlayer player) {
        players.removeIf(p -> p.getUUID().equals(player.getUUID()));
        players.add(player);
    }
}
