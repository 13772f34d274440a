/*
 * Registers the mod's three standalone items, each created lazily by its supplier, with a stack
 * limit chosen per item.
 */
package com.fendelix.registry;

import com.fendelix.item.BottleOfEnchantingItem;
import com.fendelix.item.SignalFlareItem;
import com.fendelix.item.VaultCompassItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fendelix");

    /**
     * Stack limits differ per item: the compass holds 1 per slot, the bottle holds 16, and the
     * flare sets none, so it keeps the default of 64.
     */
    public static final RegistryObject<Item> VAULT_COMPASS = REGISTRY.register("vault_compass",
            () -> new VaultCompassItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> BOTTLE_OF_ENCHANTING = REGISTRY.register("bottle_of_enchanting",
            () -> new BottleOfEnchantingItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> SIGNAL_FLARE = REGISTRY.register("signal_flare",
            () -> new SignalFlareItem(new Item.Properties()));

    private ModItems() {
    }
}
