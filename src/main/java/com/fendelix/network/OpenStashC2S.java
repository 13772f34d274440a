/*
 * Carries the vault screen's request to open the personal stash. The client sends an empty
 * message, and the server opens the stash menu for the sending player on its main thread.
 */
package com.fendelix.network;

import com.fendelix.menu.PersonalStashMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client → Server: the vault screen's "Personal stash" button; the message has no payload. */
public class OpenStashC2S {

    public OpenStashC2S() {
    }

    /**
     * This is the decoder. It reads nothing, to match encode, which writes nothing.
     */
    public OpenStashC2S(FriendlyByteBuf buf) {
        this();
    }

    public static void encode(OpenStashC2S msg, FriendlyByteBuf buf) {
    }

    public static void handle(OpenStashC2S msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // The sender is read before the work is queued. When there is no sending player it is
        // null, and then the queued work does nothing.
        ctx.get().enqueueWork(() -> {
            if (player != null) {
                PersonalStashMenu.open(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
