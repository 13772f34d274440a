// Stand-in for Minecraft's Blocks: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = plain("air");
    public static final Block STONE = plain("stone");
    public static final Block f_50091_ = plain("crafting_table");
    public static final Block f_50094_ = plain("furnace");
    public static final Block f_50620_ = plain("blast_furnace");
    public static final Block f_50619_ = plain("smoker");
    public static final Block f_50255_ = plain("brewing_stand");
    public static final Block f_50322_ = plain("anvil");
    public static final Block f_50323_ = plain("chipped_anvil");
    public static final Block f_50324_ = plain("damaged_anvil");
    public static final Block f_50201_ = plain("enchanting_table");
    public static final Block f_50625_ = plain("smithing_table");
    public static final Block f_50087_ = plain("chest");
    public static final Block f_50325_ = plain("trapped_chest");
    public static final Block f_50618_ = plain("barrel");
    public static final Block f_50265_ = plain("ender_chest");
    public static final Block f_50081_ = plain("torch");
    public static final Block f_50082_ = plain("wall_torch");

    /**
     * hasBlockEntity gives false for chest, furnace and barrel here, since each is a plain Block;
     * in Minecraft their own block classes create block entities.
     */
    private static Block plain(String id) { return register(id, new Block(BlockBehaviour.Properties.m_284310_())); }

    public static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.f_256975_, id, block);
    }
}
