/*
 * Carries the role a client picked on the selection screen to the server, where RoleSelectHandler
 * attempts the selection.
 */
package com.fendelix.network;

import com.fendelix.Role;
import com.fendelix.RoleSelectHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SelectRoleC2S {

    public final Role role;

    public SelectRoleC2S(Role role) {
        this.role = role;
    }

    public SelectRoleC2S(FriendlyByteBuf buf) {
        // The role is read as an enum value in the same form encode writes it.
        this(buf.m_130066_(Role.class));
    }

    public static void encode(SelectRoleC2S msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.role);
    }

    public static void handle(SelectRoleC2S msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read before the work is queued; a message without a sending player is
        // ignored.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player != null) {
                RoleSelectHandler.attemptSelect(player, msg.role);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
