/*
 * Tells a client to open the role selection screen, carrying the card state of the crafter and
 * fighter roles.
 */
package com.fendelix.network;

import com.fendelix.client.screen.RoleSelectScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenRoleSelectS2C {

    public final RoleCardState crafterState;
    public final RoleCardState fighterState;

    public OpenRoleSelectS2C(RoleCardState crafterState, RoleCardState fighterState) {
        this.crafterState = crafterState;
        this.fighterState = fighterState;
    }

    public OpenRoleSelectS2C(FriendlyByteBuf buf) {
        // Reads crafter before fighter, the order encode writes them; swapping either side would
        // give each card the other's state.
        this(buf.m_130066_(RoleCardState.class), buf.m_130066_(RoleCardState.class));
    }

    public static void encode(OpenRoleSelectS2C msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.crafterState);
        buf.m_130068_(msg.fighterState);
    }

    public static void handle(OpenRoleSelectS2C msg, Supplier<NetworkEvent.Context> ctx) {
        // The screen opens on the main thread and only in a client environment, with no error
        // message.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> RoleSelectScreen.open(msg.crafterState, msg.fighterState, null)));
        ctx.get().setPacketHandled(true);
    }
}
