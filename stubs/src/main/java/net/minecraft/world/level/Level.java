// Stand-in for Minecraft's Level: only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.m_216327_();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final List<Particle> particles = new ArrayList<>();
    private final List<LevelEvent> levelEvents = new ArrayList<>();

    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {}
    public record Particle(ParticleOptions options, double x, double y, double z, int count) {}
    public record LevelEvent(int type, BlockPos pos, int data) {}

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    private static ResourceKey<Level> key(String id) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id));
    }

    @Override
    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return random; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.m_60734_() != state.m_60734_() && blockEntities.containsKey(pos)) {
            blockEntities.remove(pos).setRemoved();
        }
        if (state.hasBlockEntity() && !blockEntities.containsKey(pos)
                && state.m_60734_() instanceof EntityBlock block) {
            setBlockEntity(block.m_142194_(pos, state));
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return;
        }
        blockEntity.setLevel(this);
        BlockEntity old = blockEntities.put(blockEntity.m_58899_(), blockEntity);
        if (old != null) {
            old.setRemoved();
        }
    }

    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }

    @Override
    public boolean m_7967_(Entity entity) { return addEntity(entity, false); }

    protected boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) {
            return false;
        }
        entity.setLevel(this);
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }
    public List<Entity> getEntities() { return entities; }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume,
                pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // The sound is only recorded for getPlayedSounds, not played or sent to clients as in the
        // game.
        playedSounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z, 1));
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) { levelEvents.add(new LevelEvent(type, pos, data)); }
    public List<PlayedSound> getPlayedSounds() { return playedSounds; }
    public List<Particle> getParticles() { return particles; }
    public List<LevelEvent> getLevelEvents() { return levelEvents; }
}
