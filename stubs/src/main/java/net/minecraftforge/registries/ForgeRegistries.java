// Stand-in for Forge's ForgeRegistries: only what the mod calls.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only five registries exist here, each wrapping a vanilla built-in registry, whereas Forge offers
 * many more.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Wrapper<>(BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<Item> ITEMS = new Wrapper<>(BuiltInRegistries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Wrapper<>(BuiltInRegistries.ENTITY_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Wrapper<>(BuiltInRegistries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Wrapper<>(BuiltInRegistries.MENU);

    private ForgeRegistries() {
    }

    private record Wrapper<V>(Registry<V> registry) implements IForgeRegistry<V> {
        @Override
        @SuppressWarnings("unchecked")
        public ResourceKey<Registry<V>> getRegistryKey() {
            return (ResourceKey<Registry<V>>) registry.key();
        }

        @Override
        @Nullable
        public V getValue(ResourceLocation id) {
            return registry.get(id);
        }

        @Override
        @Nullable
        public ResourceLocation getKey(V value) {
            return registry.m_7981_(value);
        }
    }
}
