package com.fendelix.entity;

import com.fendelix.registry.ModEntities;
import com.fendelix.registry.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

/**
 * A coloured signal flare. It rises straight up with slight drag and no
 * gravity, then bursts into a cloud of dust particles in its colour with a
 * firework blast sound and despawns. Carries its colour as a synced int.
 */
public class SignalFlareEntity extends Entity implements ItemSupplier {

    /**
     * Synced data makes the colour set on the server reach the client, where the trail particles
     * are drawn.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR =
            SynchedEntityData.m_135353_(SignalFlareEntity.class, EntityDataSerializers.f_135028_);

    private static final int BURST_TICK = 35; // ~1.75s airborne

    private int life;

    public SignalFlareEntity(EntityType<? extends SignalFlareEntity> type, Level level) {
        super(type, level);
    }

    public SignalFlareEntity(Level level, Player shooter, int color) {
        this(ModEntities.SIGNAL_FLARE.get(), level);
        // start just below the shooter's eyes and launch straight up
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        // With no gravity, each tick multiplies the speed by 0.98; after 35 ticks it is about 0.7,
        // and the flare has risen about 35.5 blocks (1.4 x (1 - 0.98^35) / 0.02).
        m_20334_(0, 1.4, 0);
        // This runs after the base constructor has filled in the default orange, so the shooter's
        // colour replaces that default.
        f_19804_.m_135381_(DATA_COLOR, color);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_COLOR, 0xFFA500);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 m = m_20184_();
        // The position is moved by hand, without collision, so the flare passes through blocks as
        // it rises.
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        m_20256_(m.m_82490_(0.98)); // no gravity — goes straight up

        life++;
        // The client only draws the trail and never removes the flare; removal comes from the
        // server when it bursts.
        if (m_9236_().f_46443_) {
            m_9236_().m_7106_(ParticleTypes.f_123762_, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        } else {
            // Uses >= rather than ==, so a flare loaded with a life already past the burst tick
            // still bursts on its next tick.
            if (life >= BURST_TICK) {
                burst();
                m_146870_(); // "just vanishes"
            }
        }
    }

    private void burst() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        int c = f_19804_.m_135370_(DATA_COLOR);
        // Splits a 0xRRGGBB int into 0 to 1 floats; for example 0xFFA500 becomes (1.0, 0.647,
        // 0.0).
        Vector3f rgb = new Vector3f(((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f,
                (c & 0xFF) / 255f);
        // a dense coloured cloud, not wispy sparks; sent with long distance on, because the burst is
        // past the 32-block particle range of the launch spot
        for (ServerPlayer player : sl.m_6907_()) {
            sl.m_8624_(player, new DustParticleOptions(rgb, 3.5f), true, m_20185_(), m_20186_(), m_20189_(),
                    120, 0.4, 0.4, 0.4, 0.03);
        }
        sl.m_5594_(null, m_20183_(), SoundEvents.f_11928_,
                SoundSource.NEUTRAL, 3.0f, 1.0f);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A missing Color tag reads as 0, which gives a black burst.
        f_19804_.m_135381_(DATA_COLOR, tag.m_128451_("Color"));
        life = tag.m_128451_("Life");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Color", f_19804_.m_135370_(DATA_COLOR));
        tag.m_128405_("Life", life);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public ItemStack m_7846_() {
        return new ItemStack(ModItems.SIGNAL_FLARE.get());
    }
}
