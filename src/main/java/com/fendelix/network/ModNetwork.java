/*
 * Sets up the mod's single network channel and registers its eight message types, each with an
 * encoder, a buffer-reading decoder and a handler run on the main thread. Four go server to client
 * and four client to server.
 */
package com.fendelix.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    /**
     * Both acceptance predicates compare with this string, so a client and a server connect on
     * this channel only when each reports exactly the same version.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("fendelix", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private ModNetwork() {}

    public static void register() {
        // Ids come from registration order starting at 0, so SyncRoleS2C gets 0 and SoloSwitchC2S
        // gets 7; moving or inserting a registration shifts every later id, and both sides must
        // register in the same order.
        int id = 0;
        CHANNEL.messageBuilder(SyncRoleS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncRoleS2C::encode)
                .decoder(SyncRoleS2C::new)
                .consumerMainThread(SyncRoleS2C::handle)
                .add();
        CHANNEL.messageBuilder(OpenRoleSelectS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenRoleSelectS2C::encode)
                .decoder(OpenRoleSelectS2C::new)
                .consumerMainThread(OpenRoleSelectS2C::handle)
                .add();
        CHANNEL.messageBuilder(SelectRoleC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SelectRoleC2S::encode)
                .decoder(SelectRoleC2S::new)
                .consumerMainThread(SelectRoleC2S::handle)
                .add();
        CHANNEL.messageBuilder(RoleSelectResultS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(RoleSelectResultS2C::encode)
                .decoder(RoleSelectResultS2C::new)
                .consumerMainThread(RoleSelectResultS2C::handle)
                .add();
        CHANNEL.messageBuilder(SwapActionC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SwapActionC2S::encode)
                .decoder(SwapActionC2S::new)
                .consumerMainThread(SwapActionC2S::handle)
                .add();
        CHANNEL.messageBuilder(PendingSwapS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PendingSwapS2C::encode)
                .decoder(PendingSwapS2C::new)
                .consumerMainThread(PendingSwapS2C::handle)
                .add();
        // OpenStashC2S gets id 6.
        CHANNEL.messageBuilder(OpenStashC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenStashC2S::encode)
                .decoder(OpenStashC2S::new)
                .consumerMainThread(OpenStashC2S::handle)
                .add();
        // Last registration, id 7; a message added after it gets 8.
        CHANNEL.messageBuilder(SoloSwitchC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SoloSwitchC2S::encode)
                .decoder(SoloSwitchC2S::new)
                .consumerMainThread(SoloSwitchC2S::handle)
                .add();
    }
}
