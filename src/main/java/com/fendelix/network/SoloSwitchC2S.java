/*
 * Carries the vault screen's request for a solo role switch. The client sends an empty message,
 * and the server runs the switch for the sending player on its main thread.
 */
package com.fendelix.network;

import com.fendelix.RoleSwitchHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client → Server: the vault screen's "Solo switch" button; the message has no payload. */
public class SoloSwitchC2S {

    public SoloSwitchC2S() {
    }

    /**
     * This is the decoder. It reads nothing, because encode writes no bytes for this message.
     */
    public SoloSwitchC2S(FriendlyByteBuf buf) {
        this();
    }

    public static void encode(SoloSwitchC2S msg, FriendlyByteBuf buf) {
    }

    public static void handle(SoloSwitchC2S msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // The switch runs on the server thread through enqueueWork and not on the network thread.
        // The null check skips messages that have no sending player.
        ctx.get().enqueueWork(() -> {
            if (player != null) {
                RoleSwitchHandler.soloSwitch(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
