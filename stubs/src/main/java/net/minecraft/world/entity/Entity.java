// Stand-in for Minecraft's Entity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.commands.CommandSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.extensions.IForgeEntity;

public abstract class Entity extends CapabilityProvider<Entity> implements EntityAccess, CommandSource, IForgeEntity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed;
    private boolean shiftKeyDown;
    protected final SynchedEntityData f_19804_;
    public boolean f_19864_;

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        gatherCapabilities();
    }

    protected abstract void m_8097_();

    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}

    /**
     * Empty here, while the game's tick runs baseTick.
     */
    public void m_8119_() {}
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public final double m_20185_() { return x; }
    public final double m_20186_() { return y; }
    public final double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20188_() { return y + getEyeHeight(); }
    protected float getEyeHeight() { return 0.85F * type.height; }
    public double m_20275_(double x, double y, double z) { return m_20182_().distanceToSqr(x, y, z); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    /**
     * Only sets the flag, while the game's discard also takes the entity out of its level.
     */
    public final void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    @Override
    public void m_213846_(Component message) {}

    /**
     * Pos, Motion and Rotation are compounds with named keys here, whereas the game writes them as
     * lists of numbers, and many of the game's other fields aren't written.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", vector(x, y, z));
        tag.put("Motion", vector(motion.f_82479_, motion.f_82480_, motion.f_82481_));
        CompoundTag rotation = new CompoundTag();
        rotation.putFloat("Yaw", yRot);
        rotation.putFloat("Pitch", xRot);
        tag.put("Rotation", rotation);
        tag.m_128362_("UUID", uuid);
        tag.put("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        CompoundTag pos = tag.getCompound("Pos");
        m_6034_(pos.getDouble("X"), pos.getDouble("Y"), pos.getDouble("Z"));
        CompoundTag m = tag.getCompound("Motion");
        m_20334_(m.getDouble("X"), m.getDouble("Y"), m.getDouble("Z"));
        CompoundTag rotation = tag.getCompound("Rotation");
        yRot = rotation.getFloat("Yaw");
        xRot = rotation.getFloat("Pitch");
        uuid = tag.m_128342_("UUID");
        deserializeCaps(tag.getCompound("ForgeCaps"));
        m_7378_(tag);
    }

    private static CompoundTag vector(double x, double y, double z) {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        return tag;
    }
}
