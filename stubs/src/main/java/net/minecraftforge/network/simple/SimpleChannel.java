// Stand-in for Forge's SimpleChannel: only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Every message is encoded with its discriminator into a buffer, decoded from it into a new
 * message and handed to its handler, as if it had crossed the wire.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    private record Message<M>(Class<M> type, int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    /** Host: how many message types are registered. */
    public int messageCount() {
        return byIndex.size();
    }

    /** Server to client: recorded on each target's connection, and handled by the local client for its player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> spec = spec(message, NetworkDirection.PLAY_TO_CLIENT);
        for (ServerPlayer player : target.getPlayers()) {
            M decoded = transfer(spec, message);
            player.f_8906_.sendMessage(decoded);
            if (Minecraft.getInstance().isLocalPlayer(player)) {
                handle(spec, decoded, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
            }
        }
    }

    /** Client to server, sent by the local client's player. */
    public <M> void sendToServer(M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft minecraft = Minecraft.getInstance();
        if (server == null || minecraft.player == null) {
            throw new IllegalStateException("No connection to a server to send " + message + " on " + name);
        }
        UUID id = minecraft.player.getUUID();
        ServerPlayer sender = server.getPlayerList().m_11259_(id);
        if (sender == null) {
            throw new IllegalStateException("The local player " + id + " is not on the server");
        }
        sendToServerFrom(sender, message);
    }

    /** Host: what the client of that player would send. */
    public <M> void sendToServerFrom(ServerPlayer sender, M message) {
        Message<M> spec = spec(message, NetworkDirection.PLAY_TO_SERVER);
        handle(spec, transfer(spec, message), new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> spec(M message, NetworkDirection direction) {
        Message<M> spec = (Message<M>) byType.get(message.getClass());
        if (spec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        if (spec.direction() != direction) {
            throw new IllegalStateException("Message " + spec.type().getName() + " is " + spec.direction()
                    + " and can't be sent " + direction);
        }
        return spec;
    }

    @SuppressWarnings("unchecked")
    private <M> M transfer(Message<M> spec, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        try {
            buf.writeByte(spec.index());
            spec.encoder().accept(message, buf);
            Message<?> received = byIndex.get((int) buf.readUnsignedByte());
            return (M) received.decoder().apply(buf);
        } finally {
            buf.release();
        }
    }

    private static <M> void handle(Message<M> spec, M message, NetworkEvent.Context context) {
        spec.handler().accept(message, () -> context);
    }

    private <M> void add(Message<M> message) {
        if (message.index() < 0 || message.index() > 255) {
            throw new IllegalArgumentException("Discriminator " + message.index() + " is out of range 0..255");
        }
        if (byIndex.containsKey(message.index()) || byType.containsKey(message.type())) {
            throw new IllegalArgumentException("Message " + message.type().getName() + " or index " + message.index()
                    + " registered twice on " + name);
        }
        byIndex.put(message.index(), message);
        byType.put(message.type(), message);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        @Nullable
        private BiConsumer<M, FriendlyByteBuf> encoder;
        @Nullable
        private Function<FriendlyByteBuf, M> decoder;
        @Nullable
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs through enqueueWork and the packet is marked handled, as Forge does. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || handler == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            channel.add(new Message<>(type, index, direction, encoder, decoder, handler));
        }
    }
}
