// Stand-in for Minecraft's ServerLevel: only what the mod calls.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path dir;
    private final DimensionDataStorage dataStorage;
    private ListTag pendingEntities = new ListTag();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dir) {
        super(dimension, false);
        this.server = server;
        this.dir = dir;
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
        load();
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    public List<ServerPlayer> m_6907_() {
        return players().stream().filter(p -> p instanceof ServerPlayer).map(p -> (ServerPlayer) p).toList();
    }

    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T options, boolean force, double x,
            double y, double z, int count, double dx, double dy, double dz, double speed) {
        double range = force ? 512.0 : 32.0;
        // Measures from the player's exact position, unlike the game, which measures from the
        // centre of the block the player stands in.
        if (player.m_9236_() != this || player.m_20275_(x, y, z) >= range * range) {
            return false;
        }
        player.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(options, force, x, y, z, (float) dx, (float) dy,
                (float) dz, (float) speed, count));
        return true;
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx,
            double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            if (m_8624_(player, options, false, x, y, z, count, dx, dy, dz, speed)) {
                sent++;
            }
        }
        return sent;
    }

    // Players are ticked by the server.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        // Saved entities join in the first tick, as the game loads entity sections after their
        // chunks, when players may already be online.
        for (int i = 0; i < pendingEntities.size(); i++) {
            CompoundTag saved = pendingEntities.getCompound(i);
            Entity entity = BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation(saved.getString("id"))).create(this);
            entity.load(saved);
            addEntity(entity, true);
        }
        pendingEntities = new ListTag();
        setGameTime(m_46467_() + 1);
        // Day time always advances here, unlike the game, which advances it only while the
        // daylight-cycle game rule is on.
        setDayTime(m_46468_() + 1);
        // Block entities tick before entities here, whereas the game ticks entities first.
        for (BlockEntity blockEntity : List.copyOf(getBlockEntities())) {
            BlockPos pos = blockEntity.m_58899_();
            BlockState state = m_8055_(pos);
            if (m_7702_(pos) == blockEntity && state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, pos, state, blockEntity);
                }
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!(entity instanceof Player) && !entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void save() {
        CompoundTag tag = new CompoundTag();
        tag.putLong("GameTime", m_46467_());
        tag.putLong("DayTime", m_46468_());
        ListTag blockList = new ListTag();
        blocks.forEach((pos, state) -> {
            CompoundTag block = new CompoundTag();
            block.putLong("Pos", pos.m_121878_());
            block.putString("Block", String.valueOf(BuiltInRegistries.f_256975_.m_7981_(state.m_60734_())));
            blockList.add(block);
        });
        tag.put("Blocks", blockList);
        ListTag blockEntityList = new ListTag();
        getBlockEntities().forEach(blockEntity -> blockEntityList.add(blockEntity.saveWithFullMetadata()));
        tag.put("BlockEntities", blockEntityList);
        // Entities not joined yet are kept as they were loaded.
        ListTag entityList = pendingEntities.copy();
        for (Entity entity : entities) {
            if (entity.getType().canSerialize() && !entity.isRemoved()) {
                CompoundTag saved = entity.saveWithoutId(new CompoundTag());
                saved.putString("id", BuiltInRegistries.ENTITY_TYPE.m_7981_(entity.getType()).toString());
                entityList.add(saved);
            }
        }
        tag.put("Entities", entityList);
        try {
            Files.createDirectories(dir);
            NbtIo.write(tag, dir.resolve("blocks.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dataStorage.save();
    }

    private void load() {
        CompoundTag tag;
        try {
            tag = NbtIo.read(dir.resolve("blocks.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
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
            // Each block comes back in its default state, because only the block's name is saved,
            // unlike the game, which also saves the state's properties.
            blocks.put(BlockPos.of(block.getLong("Pos")), known.defaultBlockState());
        }
        ListTag blockEntityList = tag.getList("BlockEntities", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockEntityList.size(); i++) {
            CompoundTag saved = blockEntityList.getCompound(i);
            BlockPos pos = new BlockPos(saved.getInt("x"), saved.getInt("y"), saved.getInt("z"));
            setBlockEntity(BlockEntity.loadStatic(pos, m_8055_(pos), saved));
        }
        pendingEntities = tag.getList("Entities", Tag.TAG_COMPOUND);
    }
}
