package com.fendelix.network;

import com.fendelix.client.screen.BeyondVaultScreen;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → Client: sent when a player opens a vault, with the name of a player of the other role
 * who has requested a pair swap, or null. The opener answers via
 * {@link SwapActionC2S.Action#ACCEPT} / {@link SwapActionC2S.Action#DECLINE}.
 *
 * <p>On the client, the requester's name is handed to the vault screen so the user has context
 * on who's asking.
 */
public class PendingSwapS2C {

    @Nullable public final String requesterName;

    public PendingSwapS2C(@Nullable String requesterName) {
        this.requesterName = requesterName;
    }

    public PendingSwapS2C(FriendlyByteBuf buf) {
        // A boolean presence flag precedes the optional string, and encode must write it in the
        // same order.
        this(buf.readBoolean() ? buf.m_130277_() : null);
    }

    public static void encode(PendingSwapS2C msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.requesterName != null);
        if (msg.requesterName != null) {
            buf.m_130070_(msg.requesterName);
        }
    }

    public static void handle(PendingSwapS2C msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> BeyondVaultScreen.setPendingSwap(msg.requesterName)));
        ctx.get().setPacketHandled(true);
    }
}
