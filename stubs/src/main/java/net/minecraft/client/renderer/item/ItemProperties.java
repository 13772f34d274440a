// Stand-in for Minecraft's ItemProperties: only what the mod calls.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
        return function;
    }

    public static float getValue(Item item, ResourceLocation name, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        // An item or name not registered makes this throw, where the game's property lookup gives
        // null.
        return PROPERTIES.get(item).get(name).call(stack, level, entity, seed);
    }
}
