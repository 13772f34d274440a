/*
 * Gives a player a private 41-slot stash for the role they are not playing. On the server, open
 * copies the other role's saved loadout into a fresh container and gives that container to a new
 * menu; on close, the menu writes its contents back into that role's loadout. The client builds
 * the same slots around an empty container and no role, so only the server saves.
 */
package com.fendelix.menu;

import com.fendelix.Role;
import com.fendelix.capability.Loadout;
import com.fendelix.capability.PlayerRoleData;
import com.fendelix.capability.RoleCapability;
import com.fendelix.registry.ModMenus;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Private 41-slot container for storing a player's non-active-role items.
 */
public class PersonalStashMenu extends AbstractContainerMenu {

    /**
     * Stash slots take menu indices 0 to 40 and the player slots follow at 41 to 76, which the
     * quick-move split relies on.
     */
    private static final int STASH_SIZE = 41;

    private final SimpleContainer stashContainer;
    /** The role whose stash is stored in {@code stashContainer}. Non-null on server, null on client. */
    @Nullable private final Role stashRole;

    /** Server-side: open the menu for the player's stash of the non-active role. */
    public static void open(ServerPlayer player) {
        PlayerRoleData data = RoleCapability.get(player);
        Role current = data.getRole();
        // A player with no role has no other role to stash for, so nothing opens.
        if (current == null) return;

        Role other = current.other();
        Loadout loadout = data.getStash(other);
        SimpleContainer container = new SimpleContainer(STASH_SIZE);
        // A null loadout means nothing is stored for that role yet, and the container starts
        // empty.
        if (loadout != null) {
            loadout.copyInto(container);
        }

        player.m_5893_(new MenuProvider() {
            @Nonnull
            @Override
            public Component m_5446_() {
                return Component.m_237115_("container.fendelix.personal_stash");
            }

            @Nonnull
            @Override
            public AbstractContainerMenu m_7208_(int containerId, @Nonnull Inventory inv,
                                                 @Nonnull Player p) {
                // The menu gets the same container filled above, so the close handler saves
                // exactly what the player left in it.
                return new PersonalStashMenu(containerId, inv, container, other);
            }
        });
    }

    /** Client constructor from network. */
    public static PersonalStashMenu fromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // The buffer is not read, and the null role stops the client's close handler from saving.
        return new PersonalStashMenu(containerId, playerInventory, new SimpleContainer(STASH_SIZE), null);
    }

    private PersonalStashMenu(int containerId, Inventory playerInventory,
                              SimpleContainer container, @Nullable Role stashRole) {
        super(ModMenus.PERSONAL_STASH.get(), containerId);
        this.stashContainer = container;
        this.stashRole = stashRole;

        container.m_5856_(playerInventory.f_35978_);

        // The 41 stash slots take five rows, so the player inventory shifts down by one row.
        int stashRows = 5;
        // With five rows the offset is 18 px, so the main inventory starts at y 121 and the hotbar
        // at y 179.
        int rowOffset = (stashRows - 4) * 18;

        // 9-wide stash grid; the last row holds the remaining 5 slots.
        for (int i = 0; i < STASH_SIZE; ++i) {
            int col = i % 9;
            int row = i / 9;
            // Example: slot 40 lands at column 4, row 4, position (80, 90).
            this.m_38897_(new Slot(container, i, 8 + col * 18, 18 + row * 18));
        }

        // Standard 9x3 player inventory, shifted down to sit below the stash rows.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + rowOffset));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Inventory indices 0 to 8 are added last, as menu indices 68 to 76.
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 161 + rowOffset));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // A stack from a stash slot goes to the player range, 41 to the end, and any other
            // stack to the stash range, 0 to 40; if that call returns false, an empty stack is
            // returned.
            if (index < STASH_SIZE) {
                if (!this.m_38903_(stack, STASH_SIZE, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 0, STASH_SIZE, false)) {
                return ItemStack.f_41583_;
            }

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true; // Not rechecked while the menu is open
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.stashContainer.m_5785_(player);

        if (stashRole != null) {
            PlayerRoleData data = RoleCapability.get(player);
            Loadout loadout = data.getStash(stashRole);
            if (loadout == null) {
                // A stash saved for the first time gets a new loadout here.
                loadout = new Loadout();
            }
            // The loadout is updated from the container before the emptiness check, so emptying
            // every slot on screen clears this role's stash.
            loadout.updateItemsFrom(stashContainer);
            // Store null for an empty stash.
            data.setStash(stashRole, loadout.isEmpty() ? null : loadout);
        }
    }
}
