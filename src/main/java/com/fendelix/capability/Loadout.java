/*
 * Moves a player's whole inventory and experience into a detachable 41-slot snapshot and back, and
 * stores that snapshot as NBT. captureFrom fills the snapshot and empties the player, while
 * applyTo overwrites the player from it. copyInto and updateItemsFrom exchange only the item slots
 * with a Container, using the same slot order. save and load round-trip everything through a
 * CompoundTag.
 */
package com.fendelix.capability;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A role-specific inventory snapshot: the full player inventory plus stored XP.
 */
public final class Loadout {

    // Main 36 slots (hotbar first), then feet/legs/chest/head, then the offhand slot.
    private final NonNullList<ItemStack> items =
            NonNullList.withSize(41, ItemStack.EMPTY);

    private int totalExperience;
    private int experienceLevel;
    private float experienceProgress;

    public boolean isEmpty() {
        // True only when all 41 slots are empty and all three experience values are zero, so items
        // without XP, or XP without items, count as non-empty.
        return items.stream().allMatch(ItemStack::isEmpty)
                && totalExperience == 0 && experienceLevel == 0 && experienceProgress == 0f;
    }

    public void captureFrom(Player player) {
        Inventory inv = player.getInventory();
        for (int i = 0; i < 36; i++) {
            // Slots past the inventory's own main list fall back to EMPTY, and each stack is
            // copied so later changes to the player's items leave the snapshot alone.
            items.set(i, i < inv.items.size() ? inv.items.get(i).copy() : ItemStack.EMPTY);
        }
        for (int i = 0; i < 4; i++) {
            items.set(36 + i, inv.armor.get(i).copy());
        }
        items.set(40, inv.offhand.get(0).copy());

        totalExperience = player.totalExperience;
        experienceLevel = player.experienceLevel;
        experienceProgress = player.experienceProgress;

        // Clear the vanilla inventory and XP after capturing them.
        inv.clearContent();
        player.totalExperience = 0;
        player.experienceLevel = 0;
        player.experienceProgress = 0f;
    }

    public void applyTo(Player player) {
        Inventory inv = player.getInventory();
        // Clearing first means the loadout replaces what the player holds rather than merging with
        // it; the player needs 36 main, 4 armor and 1 offhand slot to receive it.
        inv.clearContent();
        for (int i = 0; i < 36; i++) {
            inv.items.set(i, items.get(i).copy());
        }
        for (int i = 0; i < 4; i++) {
            inv.armor.set(i, items.get(36 + i).copy());
        }
        inv.offhand.set(0, items.get(40).copy());

        player.totalExperience = totalExperience;
        player.experienceLevel = experienceLevel;
        player.experienceProgress = experienceProgress;
    }

    /** Copies this loadout's slots into a container. */
    public void copyInto(Container container) {
        // The container must accept indices 0 to 40; stacks are copied, so container edits reach
        // this loadout only through updateItemsFrom.
        for (int i = 0; i < items.size(); i++) {
            container.setItem(i, items.get(i).copy());
        }
    }

    /** Refreshes only the item slots from a container. XP passes through untouched. */
    public void updateItemsFrom(Container container) {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, container.getItem(i).copy());
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        // Empty slots are skipped, so each entry carries its own Slot index; a loadout holding
        // only an offhand item saves one entry with Slot 40.
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                CompoundTag item = new CompoundTag();
                item.putInt("Slot", i);
                stack.save(item);
                list.add(item);
            }
        }
        tag.put("Items", list);
        tag.putInt("TotalExperience", totalExperience);
        tag.putInt("ExperienceLevel", experienceLevel);
        tag.putFloat("ExperienceProgress", experienceProgress);
        return tag;
    }

    public static Loadout load(CompoundTag tag) {
        Loadout loadout = new Loadout();
        // Missing keys read as an empty list or zero, so an empty tag yields an empty loadout.
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag item = list.getCompound(i);
            int slot = item.getInt("Slot");
            // Entries whose Slot lies outside 0 to 40 are dropped, and a repeated Slot lets the
            // later entry overwrite the earlier one.
            if (slot >= 0 && slot < loadout.items.size()) {
                loadout.items.set(slot, ItemStack.of(item));
            }
        }
        loadout.totalExperience = tag.getInt("TotalExperience");
        loadout.experienceLevel = tag.getInt("ExperienceLevel");
        loadout.experienceProgress = tag.getFloat("ExperienceProgress");
        return loadout;
    }
}
