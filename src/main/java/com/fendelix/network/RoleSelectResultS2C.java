/*
 * Reports to a client the outcome of a role selection, with the current card states and an
 * optional error text. A success closes the selection screen; a failure reopens it with the new
 * states and the error.
 */
package com.fendelix.network;

import com.fendelix.client.screen.RoleSelectScreen;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class RoleSelectResultS2C {

    public final boolean success;
    public final RoleCardState crafterState;
    public final RoleCardState fighterState;
    @Nullable
    public final String errorMessage;

    public RoleSelectResultS2C(boolean success, RoleCardState crafterState,
                               RoleCardState fighterState, @Nullable String errorMessage) {
        this.success = success;
        this.crafterState = crafterState;
        this.fighterState = fighterState;
        this.errorMessage = errorMessage;
    }

    public RoleSelectResultS2C(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so the reads follow encode's order:
        // success flag, crafter state, fighter state, then a presence flag, and the error only if
        // the flag is true.
        this(buf.readBoolean(),
             buf.m_130066_(RoleCardState.class),
             buf.m_130066_(RoleCardState.class),
             buf.readBoolean() ? buf.m_130277_() : null);
    }

    public static void encode(RoleSelectResultS2C msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.success);
        buf.m_130068_(msg.crafterState);
        buf.m_130068_(msg.fighterState);
        // A null error is sent as a false flag alone, and the reader turns that back into null.
        buf.writeBoolean(msg.errorMessage != null);
        if (msg.errorMessage != null) buf.m_130070_(msg.errorMessage);
    }

    public static void handle(RoleSelectResultS2C msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> {
                            // On success the card states arrive but are not used.
                            if (msg.success) {
                                RoleSelectScreen.closeIfOpen();
                            } else {
                                RoleSelectScreen.open(msg.crafterState, msg.fighterState, msg.errorMessage);
                            }
                        }));
        ctx.get().setPacketHandled(true);
    }
}
