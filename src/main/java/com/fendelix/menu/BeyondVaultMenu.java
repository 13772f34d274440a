package com.fendelix.menu;

import com.fendelix.Role;
import com.fendelix.block.BeyondVaultBlockEntity;
import com.fendelix.capability.RoleCapability;
import com.fendelix.registry.ModMenus;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu over a vault grid followed by the 27 main-inventory slots and the 9 hotbar slots, so slot
 * indices below vaultSize always belong to the vault.
 */
public class BeyondVaultMenu extends AbstractContainerMenu {

    private final Container vaultContainer;
    private final int vaultSize;
    @Nullable
    private final Role viewerRole;
    @Nullable
    private final NonNullList<ItemStack> openSnapshot;

    /** Server constructor. */
    public BeyondVaultMenu(int containerId, Inventory playerInventory, BeyondVaultBlockEntity vault) {
        // Runs before markOpened so that viewerRole is already set by the delegated constructor
        // when it is passed on.
        this(containerId, playerInventory, vault, vault.m_6643_());
        vault.markOpened(viewerRole);
    }

    /** Client constructor (from network). */
    public static BeyondVaultMenu fromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        // The size is looked up from the client world's block entity, falling back to 27.
        int size = 27;
        if (playerInventory.f_35978_.m_9236_().m_7702_(pos) instanceof BeyondVaultBlockEntity vault) {
            size = vault.m_6643_();
        }
        // The client gets a blank container of the same size, so its slot layout matches the
        // server's and the server syncs the contents into it.
        return new BeyondVaultMenu(containerId, playerInventory, new SimpleContainer(size), size);
    }

    private BeyondVaultMenu(int containerId, Inventory playerInventory, Container container, int size) {
        super(ModMenus.BEYOND_VAULT.get(), containerId);
        m_38869_(container, size);
        this.vaultContainer = container;
        this.vaultSize = size;
        // Read on both sides, so a client screen can use getViewerRole; it may be null when the
        // player has no role yet.
        this.viewerRole = RoleCapability.get(playerInventory.f_35978_).getRole();
        // Only the server constructor passes the live block entity — the snapshot baselines
        // the diff-based "did anything actually change" check used for activity tracking.
        this.openSnapshot = container instanceof BeyondVaultBlockEntity ? copyOf(container) : null;

        // Paired with the close call in m_6877_; both run on the client too, where the container
        // is a plain SimpleContainer.
        container.m_5856_(playerInventory.f_35978_);

        // Rounded up, so a size that is not a multiple of 9 gets a last partial row. Example: 27
        // gives 3 rows, 30 gives 4, and 54 gives 6.
        int rows = (size + 8) / 9;
        // The player inventory shifts by (rows - 4) * 18 px to follow the height of the vault grid.
        int rowOffset = (rows - 4) * 18;

        // Vault slots
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < 9 && col + row * 9 < size; ++col) {
                this.m_38897_(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        // Player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + rowOffset));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 161 + rowOffset));
        }
    }

    /**
     * Deep-copies each stack, so later changes to the live vault cannot alter the baseline.
     */
    private static NonNullList<ItemStack> copyOf(Container container) {
        NonNullList<ItemStack> copy = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < container.m_6643_(); ++i) {
            copy.set(i, container.m_8020_(i).m_41777_());
        }
        return copy;
    }

    @Nullable
    public Role getViewerRole() {
        return viewerRole;
    }

    public int getVaultSize() {
        return vaultSize;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        // The first vaultSize slots are the vault, and the rest are the player's inventory and
        // hotbar.
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            if (index < vaultSize) {
                // Moves from the vault into the player slots, filling from the end (hotbar first).
                // If nothing moves, EMPTY is returned, which ends the caller's repeat loop.
                if (!this.m_38903_(stack, vaultSize, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 0, vaultSize, false)) {
                return ItemStack.f_41583_;
            }

            // The merge has already reduced the shared stack in place, so the slot is cleared or
            // notified to match.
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
        return vaultContainer.m_6542_(player);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        vaultContainer.m_5785_(player);
        // Server-side: refresh the activity mark only if the contents actually changed
        // during the open. Comparing against the snapshot avoids false positives from
        // shift-click bouncing (item placed → item taken in the same screen session) and
        // tracks insertion, removal, and swap equally.
        if (vaultContainer instanceof BeyondVaultBlockEntity vault && openSnapshot != null && viewerRole != null) {
            boolean changed = false;
            // Assumes the vault size has not changed since opening, because the snapshot has
            // exactly that many entries.
            for (int i = 0; i < vault.m_6643_(); ++i) {
                // Compares item, count and tag, so a stack moved between slots counts as a change
                // even when the totals are unchanged.
                if (!ItemStack.m_41728_(openSnapshot.get(i), vault.m_8020_(i))) {
                    changed = true;
                    break;
                }
            }
            if (changed) {
                vault.markActivity(viewerRole);
            }
        }
    }
}
