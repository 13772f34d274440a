// Stand-in for Minecraft's ClientboundAddEntityPacket: only what the mod calls.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    /**
     * Keeps only the UUID and the type, whereas the game's packet also carries position and
     * motion.
     */
    private final UUID uuid;
    private final EntityType<?> type;

    public ClientboundAddEntityPacket(Entity entity) {
        this.uuid = entity.m_20148_();
        this.type = entity.getType();
    }

    public UUID getUUID() { return uuid; }

    public EntityType<?> getType() { return type; }
}
