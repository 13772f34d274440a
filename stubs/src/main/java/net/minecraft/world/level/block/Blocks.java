// Stand-in for Minecraft's Blocks: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", plain());
    public static final Block STONE = register("stone", plain());
    public static final Block f_50091_ = register("crafting_table", plain());
    public static final Block f_50094_ = register("furnace", plain());
    public static final Block f_50620_ = register("blast_furnace", plain());
    public static final Block f_50619_ = register("smoker", plain());
    public static final Block f_50255_ = register("brewing_stand", plain());
    public static final Block f_50322_ = register("anvil", plain());
    public static final Block f_50323_ = register("chipped_anvil", plain());
    public static final Block f_50324_ = register("damaged_anvil", plain());
    public static final Block f_50201_ = register("enchanting_table", plain());
    public static final Block f_50625_ = register("smithing_table", plain());
    public static final Block f_50087_ = register("chest", plain());
    public static final Block f_50325_ = register("trapped_chest", plain());
    public static final Block f_50618_ = register("barrel", plain());
    public static final Block f_50265_ = register("ender_chest", plain());
    public static final Block f_50081_ = register("torch", plain());
    public static final Block f_50082_ = register("wall_torch", plain());

    private static Block plain() {
        return new Block(BlockBehaviour.Properties.m_284310_());
    }

    /** Registers a block under a vanilla id ("minecraft" when the id has no namespace). */
    public static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.f_256975_, id, block);
    }
}
