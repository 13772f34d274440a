// Stand-in for Forge's IContainerFactory: only what the mod calls.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    /** The extra data the server wrote when opening, or null when it opened without any. */
    T create(int windowId, Inventory inv, FriendlyByteBuf data);
}
