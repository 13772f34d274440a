// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: only what the mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetSlotPacket(int containerId, int slot, ItemStack itemStack)
        implements Packet<ClientGamePacketListener> {
    /**
     * Has no state id, which the game's packet carries.
     */
    public ClientboundContainerSetSlotPacket {
        itemStack = itemStack.m_41777_();
    }

    public int getContainerId() { return containerId; }

    public int getSlot() { return slot; }

    public ItemStack getItem() { return itemStack; }
}
