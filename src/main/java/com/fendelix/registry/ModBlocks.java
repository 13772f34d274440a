/*
 * Declares the vault block and its block item through two deferred registers in the "fendelix"
 * namespace, one for blocks and one for items. The item's supplier reads the block entry, so it
 * only works once blocks are registered.
 */
package com.fendelix.registry;

import com.fendelix.block.BeyondVaultBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> REGISTRY =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "fendelix");
    public static final DeferredRegister<Item> ITEM_REGISTRY =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fendelix");

    /**
     * A hardness of -1 makes the block unbreakable by mining, and a blast resistance of 3,600,000
     * keeps explosions from destroying it. It gives off light level 14 in every state and is
     * marked non-occluding.
     */
    public static final RegistryObject<Block> BEYOND_VAULT = REGISTRY.register("beyond_vault",
            () -> new BeyondVaultBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(-1.0F, 3_600_000.0F)
                    .m_60918_(SoundType.f_56725_)
                    .m_60953_(state -> 14)
                    .m_60955_()));

    /**
     * The item stacks to 1. ITEM_REGISTRY shares the item namespace with ModItems.REGISTRY, so no
     * entry there may also be named "beyond_vault".
     */
    public static final RegistryObject<Item> BEYOND_VAULT_ITEM = ITEM_REGISTRY.register("beyond_vault",
            () -> new BlockItem(BEYOND_VAULT.get(), new Item.Properties().m_41487_(1)));

    private ModBlocks() {
    }
}
