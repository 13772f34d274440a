// Stand-in for Minecraft's Items: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = registerBlock(Blocks.AIR);
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item f_42000_ = registerBlock(Blocks.f_50081_);
    /**
     * These six are plain Items with only a stack size; in the game each has its own Item class
     * with use behaviour, and the sword and the flint and steel wear out.
     */
    public static final Item f_42503_ = register("white_bed", stackOf(1));
    public static final Item f_42383_ = register("iron_sword", stackOf(1));
    public static final Item f_42446_ = register("bucket", new BucketItem(new Item.Properties().m_41487_(16)));
    public static final Item f_42409_ = register("flint_and_steel", stackOf(1));
    public static final Item f_42613_ = register("fire_charge", stackOf(64));
    public static final Item f_42590_ = register("glass_bottle", stackOf(64));
    public static final Item f_42656_ = register("name_tag", stackOf(64));

    private static Item stackOf(int maxStackSize) { return new Item(new Item.Properties().m_41487_(maxStackSize)); }

    public static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }

    public static Item registerBlock(Block block) {
        return register(BuiltInRegistries.f_256975_.m_7981_(block).toString(), new BlockItem(block, new Item.Properties()));
    }
}
