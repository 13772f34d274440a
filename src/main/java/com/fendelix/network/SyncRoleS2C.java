/*
 * Tells a client which role a given player has, or that they have none, and stores it in the
 * client's role cache under that player's id.
 */
package com.fendelix.network;

import com.fendelix.Role;
import com.fendelix.client.ClientRoleCache;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncRoleS2C {

    private final UUID player;
    private final @Nullable Role role;

    public SyncRoleS2C(UUID player, @Nullable Role role) {
        this.player = player;
        this.role = role;
    }

    public SyncRoleS2C(FriendlyByteBuf buf) {
        this.player = buf.m_130259_();
        // The wire layout is the id, a flag for whether a role follows, then the role only when
        // the flag is true, matching encode.
        boolean hasRole = buf.readBoolean();
        this.role = hasRole ? buf.m_130066_(Role.class) : null;
    }

    public static void encode(SyncRoleS2C msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.player);
        buf.writeBoolean(msg.role != null);
        if (msg.role != null) {
            buf.m_130068_(msg.role);
        }
    }

    public static void handle(SyncRoleS2C msg, Supplier<NetworkEvent.Context> ctx) {
        // Runs on the main thread and only on the client; a null role goes into the cache as is.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientRoleCache.set(msg.player, msg.role)));
        ctx.get().setPacketHandled(true);
    }
}
