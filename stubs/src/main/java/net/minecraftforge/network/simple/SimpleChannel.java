// Stand-in for Forge's SimpleChannel: only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    private record Message<M>(Class<M> type, int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public int messageCount() {
        return byIndex.size();
    }

    /**
     * Unlike Forge, the handler runs right here in the same process, only when the target is the
     * local player, and its context has a null sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> spec = spec(message, NetworkDirection.PLAY_TO_CLIENT);
        for (ServerPlayer player : target.getPlayers()) {
            M decoded = transfer(spec, message);
            player.f_8906_.sendMessage(decoded);
            if (Minecraft.getInstance().isLocalPlayer(player)) {
                NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null);
                spec.handler().accept(decoded, () -> context);
            }
        }
    }

    /**
     * Rather than sending a packet, this looks up the server player that has the client player's
     * UUID and runs the handler on the spot.
     */
    public <M> void sendToServer(M message) {
        UUID id = Minecraft.getInstance().player.getUUID();
        sendToServerFrom(ServerLifecycleHooks.getCurrentServer().getPlayerList().m_11259_(id), message);
    }

    public <M> void sendToServerFrom(ServerPlayer sender, M message) {
        Message<M> spec = spec(message, NetworkDirection.PLAY_TO_SERVER);
        NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender);
        spec.handler().accept(transfer(spec, message), () -> context);
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> spec(M message, NetworkDirection direction) {
        Message<M> spec = (Message<M>) byType.get(message.getClass());
        if (spec.direction() != direction) {
            throw new IllegalStateException(spec.type().getName() + " can't be sent " + direction);
        }
        return spec;
    }

    @SuppressWarnings("unchecked")
    private <M> M transfer(Message<M> spec, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(spec.index());
        spec.encoder().accept(message, buf);
        return (M) byIndex.get((int) buf.readUnsignedByte()).decoder().apply(buf);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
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

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            Message<M> message = new Message<>(type, index, direction, encoder, decoder, handler);
            channel.byIndex.put(index, message);
            channel.byType.put(type, message);
        }
    }
}
