// Stand-in for Minecraft's ServerLevel: only what the mod calls.
package net.minecraft.server.level;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level of the server; its blocks, block entities and time live in {@code <dir>/blocks.dat}. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path dir;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dir) {
        super(dimension, false);
        this.server = server;
        this.dir = dir;
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
        load();
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Player player : players()) {
            if (player instanceof ServerPlayer serverPlayer) {
                players.add(serverPlayer);
            }
        }
        return players;
    }

    /** Particles for one player only, sent to its connection when it is close enough to see them. */
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T options, boolean force, double x,
                                                      double y, double z, int count, double dx, double dy,
                                                      double dz, double speed) {
        double range = force ? 512.0 : 32.0;
        if (player.m_9236_() != this || player.m_20275_(x, y, z) >= range * range) {
            return false;
        }
        player.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(options, force, x, y, z, (float) dx, (float) dy,
                (float) dz, (float) speed, count));
        return true;
    }

    /** Particles everybody in the level sees: kept on the level; returns how many players are in it. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx,
                                                  double dy, double dz, double speed) {
        getParticles().add(new Particle(options, x, y, z, count));
        return m_6907_().size();
    }

    /** One tick: time, block entity tickers, then entities (players are ticked by the server). */
    public void tick() {
        setGameTime(m_46467_() + 1);
        setDayTime(m_46468_() + 1);
        for (BlockEntity blockEntity : List.copyOf(getBlockEntities())) {
            if (m_7702_(blockEntity.m_58899_()) == blockEntity) {
                tickBlockEntity(blockEntity);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!(entity instanceof Player) && !entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = m_8055_(blockEntity.m_58899_());
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker =
                    entityBlock.m_142354_(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }

    // ── saving ──

    /** Writes time, blocks and block entities, and the level's dirty saved data. */
    public void save() {
        CompoundTag tag = new CompoundTag();
        tag.putLong("GameTime", m_46467_());
        tag.putLong("DayTime", m_46468_());
        ListTag blockList = new ListTag();
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            CompoundTag block = new CompoundTag();
            block.putLong("Pos", entry.getKey().m_121878_());
            block.putString("Block", String.valueOf(BuiltInRegistries.f_256975_.m_7981_(entry.getValue().m_60734_())));
            blockList.add(block);
        }
        tag.put("Blocks", blockList);
        ListTag blockEntityList = new ListTag();
        for (BlockEntity blockEntity : getBlockEntities()) {
            blockEntityList.add(blockEntity.saveWithFullMetadata());
        }
        tag.put("BlockEntities", blockEntityList);
        try {
            Files.createDirectories(dir);
            NbtIo.write(tag, dir.resolve("blocks.dat"));
        } catch (Exception e) {
            throw new IllegalStateException("Could not save level " + m_46472_().m_135782_(), e);
        }
        dataStorage.save();
    }

    private void load() {
        CompoundTag tag;
        try {
            tag = NbtIo.read(dir.resolve("blocks.dat"));
        } catch (Exception e) {
            throw new IllegalStateException("Could not read level " + m_46472_().m_135782_(), e);
        }
        if (tag == null) {
            return;
        }
        setGameTime(tag.getLong("GameTime"));
        setDayTime(tag.getLong("DayTime"));
        ListTag blockList = tag.getList("Blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag block = blockList.getCompound(i);
            Block known = BuiltInRegistries.f_256975_.get(new ResourceLocation(block.getString("Block")));
            if (known != null) {
                blocks.put(BlockPos.of(block.getLong("Pos")), known.defaultBlockState());
            }
        }
        ListTag blockEntityList = tag.getList("BlockEntities", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockEntityList.size(); i++) {
            CompoundTag saved = blockEntityList.getCompound(i);
            BlockPos pos = new BlockPos(saved.getInt("x"), saved.getInt("y"), saved.getInt("z"));
            BlockEntity loaded = BlockEntity.loadStatic(pos, m_8055_(pos), saved);
            if (loaded != null) {
                setBlockEntity(loaded);
            }
        }
    }
}
