package com.fendelix.network;

import com.fendelix.RoleSwitchHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server: a pair-swap action chosen in the GUI (REQUEST / ACCEPT / DECLINE).
 * The server decides what the action actually does.
 */
public class SwapActionC2S {

    public enum Action {
        /** Request a pair swap with the partner. */
        REQUEST,
        /** Accept an incoming pending swap from our partner. */
        ACCEPT,
        /** Decline an incoming pending swap. */
        DECLINE
    }

    public final Action action;

    public SwapActionC2S(Action action) {
        this.action = action;
    }

    public SwapActionC2S(FriendlyByteBuf buf) {
        this(buf.m_130066_(Action.class));
    }

    public static void encode(SwapActionC2S msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
    }

    public static void handle(SwapActionC2S msg, Supplier<NetworkEvent.Context> ctx) {
        // Each action only calls the server-side handler for the sending player. The handler
        // decides whether it applies.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player == null) return;
            // The switch covers all Action constants. Adding a constant without a case here makes
            // the server silently ignore it.
            switch (msg.action) {
                case REQUEST -> RoleSwitchHandler.requestPairSwap(player);
                case ACCEPT  -> RoleSwitchHandler.acceptPairSwap(player);
                case DECLINE -> RoleSwitchHandler.declinePairSwap(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
