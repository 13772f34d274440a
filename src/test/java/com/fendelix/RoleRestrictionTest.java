/*
 * Checks the rules each role works under, by posting Forge events or driving the game directly.
 * Crafters may break only crops, and fighters place blocks only when the stack is marked BDGifted
 * or listed in the config. Fighters are also refused containers, certain items used on blocks and
 * certain animal interactions, and they get no crafting-grid output. The static fields register
 * blocks and items under minecraft ids when the class loads. A fresh server with one fighter and
 * one crafter is started for each test.
 */
package com.fendelix;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.config.BDConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.item.SaddleItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J7 crafter breaking, J8 fighter placing, J9 fighter interactions. */
class RoleRestrictionTest {

    /**
     * Every registered block and item is built from plain properties, so the checks depend only on
     * the id and the class.
     */
    static final BlockBehaviour.Properties B = BlockBehaviour.Properties.m_284310_();
    static final Block WHEAT = Blocks.register("minecraft:wheat", new Block(B));
    static final Block BOX = Blocks.register("minecraft:shulker_box", new ShulkerBoxBlock(B));
    static final Item.Properties P = new Item.Properties();
    /**
     * Items a fighter is refused when using them on a tamed horse.
     */
    static final List<Item> HORSE_USE = List.of(reg("wheat", new Item(P)), reg("iron_horse_armor", new HorseArmorItem(P)),
            reg("saddle", new SaddleItem(P)));
    /**
     * Items whose right-click on a block is cancelled for a fighter.
     */
    static final List<Item> BLOCKED = List.of(reg("water_bucket", new BucketItem(P)), reg("oak_boat", new BoatItem(P)),
            reg("minecart", new MinecartItem(P)), reg("wooden_hoe", new HoeItem(P)), reg("bone_meal", new BoneMealItem(P)),
            Items.f_42409_, Items.f_42613_);

    private final MinecraftServer server = TestGame.startServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer fighter = TestGame.loginAs(server, "Fighter", Role.FIGHTER);
    private final ServerPlayer crafter = TestGame.loginAs(server, "Crafter", Role.CRAFTER);

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private static Item reg(String id, Item item) {
        return Items.register("minecraft:" + id, item);
    }

    private BlockPos set(int x, Block block) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    /**
     * Stands a stone block at x, then uses the stack on its top face. It returns whether anything
     * now sits one block above.
     */
    private boolean place(ServerPlayer p, int x, ItemStack stack) {
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        p.gameMode.useItemOn(p, level, stack, InteractionHand.MAIN_HAND, set(x, Blocks.STONE), Direction.UP);
        // A non-air block at y 65 means the placement went through.
        return !level.m_8055_(new BlockPos(x, 65, 0)).isAir();
    }

    /**
     * Returns the posted event, so its cancel state and results can be read afterwards.
     */
    private static <E extends Event> E post(E event) {
        EVENT_BUS.post(event);
        return event;
    }

    private static PlayerInteractEvent.RightClickBlock click(ServerPlayer p, BlockPos pos, Item item) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        return post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos));
    }

    /**
     * Returns whether the interaction was cancelled. A cancelled one must also report FAIL, and
     * one that is not cancelled must report PASS.
     */
    private static boolean interact(ServerPlayer p, Entity target, Item item) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        var e = post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, target));
        assertEquals(e.isCanceled() ? InteractionResult.FAIL : InteractionResult.PASS, e.getCancellationResult());
        return e.isCanceled();
    }

    @Test
    void crafterBreaksOnlyCrops() {
        BlockPos stone = set(0, Blocks.STONE), wheat = set(1, WHEAT);
        // The crafter's break speed event is cancelled on stone but not on wheat, and the
        // destroyBlock calls below match this.
        assertTrue(post(new PlayerEvent.BreakSpeed(crafter, level.m_8055_(stone))).isCanceled());
        assertFalse(post(new PlayerEvent.BreakSpeed(crafter, level.m_8055_(wheat))).isCanceled());
        assertFalse(crafter.gameMode.destroyBlock(stone));
        assertTrue(crafter.gameMode.destroyBlock(wheat));
        assertTrue(fighter.gameMode.destroyBlock(stone));
    }

    @Test
    void fighterPlacing() {
        // Plain stacks cannot be placed by a fighter.
        assertFalse(place(fighter, 0, new ItemStack(Items.STONE)));
        assertFalse(place(fighter, 1, new ItemStack(Items.f_42000_)));
        ItemStack gifted = new ItemStack(Items.f_42000_, 2);
        gifted.m_41784_().m_128379_("BDGifted", true);
        // A stack tagged BDGifted can be placed.
        assertTrue(place(fighter, 2, gifted));
        fighter.m_21008_(InteractionHand.OFF_HAND, gifted);
        // A gifted stack held in the off hand lets the plain stack in the main hand be placed as
        // well.
        assertTrue(place(fighter, 3, new ItemStack(Items.f_42000_)));
        // Stone becomes placeable once it is listed in the config. The finally block empties the
        // list again, so later tests see the default.
        BDConfig.EXTRA_PLACEABLE_BY_FIGHTER.set(List.of("minecraft:stone"));
        try {
            assertTrue(place(fighter, 4, new ItemStack(Items.STONE)));
        } finally {
            BDConfig.EXTRA_PLACEABLE_BY_FIGHTER.set(List.of());
        }
        // Crafters are not limited in what they place.
        assertTrue(place(crafter, 5, new ItemStack(Items.STONE)));
    }

    @Test
    void fighterOnBlocks() {
        BlockPos chest = set(0, Blocks.f_50087_), stone = set(2, Blocks.STONE);
        // A fighter's right-click on a shulker box is cancelled.
        assertTrue(click(fighter, set(1, BOX), Items.STONE).isCanceled());
        var denied = click(fighter, chest, Items.STONE);
        // On a chest the event is cancelled with a FAIL result, and both block use and item use
        // are denied.
        assertEquals(List.of(true, InteractionResult.FAIL, Event.Result.DENY, Event.Result.DENY),
                List.of(denied.isCanceled(), denied.getCancellationResult(), denied.getUseBlock(), denied.getUseItem()));
        BLOCKED.forEach(item -> assertTrue(click(fighter, stone, item).isCanceled()));
        assertFalse(click(fighter, stone, Items.f_42446_).isCanceled());
        // The crafter may use a water bucket on a chest.
        assertFalse(click(crafter, chest, BLOCKED.get(0)).isCanceled());
    }

    @Test
    void fighterClickingLavaOnABlockIsStoppedOnTheClient() {
        int[] serverItemUses = {0};
        // Counts the item right-click events that reach the server for this fighter.
        EVENT_BUS.addListener((PlayerInteractEvent.RightClickItem e) -> serverItemUses[0] += e.getEntity() == fighter ? 1 : 0);
        Item lava = reg("lava_bucket", new BucketItem(P));
        fighter.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(lava));
        Minecraft.getInstance().player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(lava));
        // The click is refused on the client, and no item use reaches the server, which is why the
        // count stays at 0.
        assertEquals(InteractionResult.FAIL, Minecraft.getInstance().useItemOn(InteractionHand.MAIN_HAND, set(0, Blocks.STONE), Direction.UP));
        assertEquals(0, serverItemUses[0]);
    }

    @Test
    void fighterWithAnimals() {
        Horse horse = new Horse(EntityType.HORSE, level);
        Cow cow = new Cow(EntityType.COW, level);
        // Any interaction with an untamed horse is cancelled for a fighter.
        assertTrue(interact(fighter, horse, Items.STONE));
        assertFalse(interact(crafter, horse, HORSE_USE.get(0)));
        horse.setTamed(true);
        HORSE_USE.forEach(item -> assertTrue(interact(fighter, horse, item)));
        // A tamed horse still takes items that are not in the list, such as stone.
        assertFalse(interact(fighter, horse, Items.STONE));
        // A cow refuses wheat from a fighter but accepts a saddle.
        assertTrue(interact(fighter, cow, HORSE_USE.get(0)));
        assertFalse(interact(fighter, cow, HORSE_USE.get(2)));
    }

    @Test
    void fighterCraftingGrid() {
        for (ServerPlayer p : List.of(fighter, crafter)) {
            for (int slot = 0; slot <= 4; slot++) {
                // Fills slot 0 and grid slots 1 to 4 with stone for each player, then signals that
                // the grid changed. After that an end-phase player tick is posted.
                p.f_36095_.m_38853_(slot).m_5852_(new ItemStack(Items.STONE));
            }
            p.f_36095_.m_38946_();
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        // The crafter's slot 0 stays filled.
        assertFalse(crafter.f_36095_.m_38853_(0).m_7993_().m_41619_());
        var sent = fighter.f_8906_.getSent(ClientboundContainerSetSlotPacket.class).stream();
        // The fighter is sent slot updates that clear slots 0 to 4, in that order.
        assertEquals(List.of(0, 1, 2, 3, 4), sent.filter(s -> s.getItem().m_41619_()).map(s -> s.getSlot()).toList());
    }
}
