/*
 * Registers the vault's block entity type in the "fendelix" namespace, and nothing is built until
 * the deferred register fires.
 */
package com.fendelix.registry;

import com.fendelix.block.BeyondVaultBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fendelix");

    /**
     * This supplier reads ModBlocks.BEYOND_VAULT, so it can only run after blocks are registered.
     * It ties the type to that one block and passes no data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<BeyondVaultBlockEntity>> BEYOND_VAULT =
            REGISTRY.register("beyond_vault",
                    () -> BlockEntityType.Builder.m_155273_(BeyondVaultBlockEntity::new, ModBlocks.BEYOND_VAULT.get()).m_58966_(null));

    private ModBlockEntities() {
    }
}
