// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what the mod calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps sent packets in a list rather than writing them to a network connection.
 */
public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    private final List<Object> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    public void m_9829_(Packet<?> packet) { sent.add(packet); }
    public void sendMessage(Object modMessage) { sent.add(modMessage); }
    public List<Object> getSent() { return sent; }

    public <T> List<T> getSent(Class<T> type) {
        return sent.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public void clearSent() { sent.clear(); }
}
