// Stand-in for Minecraft's Stats: only what the mod calls.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ =
            Registry.register(BuiltInRegistries.STAT_TYPE, "used", new StatType<Item>());
}
