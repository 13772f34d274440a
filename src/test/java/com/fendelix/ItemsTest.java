/*
 * Exercises the mod's items through a live server and client. The items are the vault compass,
 * bottling experience into a Bottle of Enchanting, throwing that bottle, and the signal flare.
 * Small helpers put a stack in the main hand and use it, read the chat packets and particle
 * packets sent to a player, and evaluate the compass's "angle" item property on the client. Thrown
 * entities are followed by ticking the server until they leave the level's entity list. They are
 * then round-tripped through save and load, so the stored values can be checked in the saved tag.
 */
package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.data.VaultRegistry;
import com.fendelix.entity.GiftedXpBottleEntity;
import com.fendelix.entity.SignalFlareEntity;
import com.fendelix.registry.ModBlocks;
import com.fendelix.registry.ModEntities;
import com.fendelix.registry.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J14 to J17: the compass, XP bottling, the thrown bottle and the signal flare. */
class ItemsTest {

    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private final MinecraftServer server = TestGame.startServer();
    private final ServerLevel level = server.overworld();
    private final List<Entity> entities = level.getEntities();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Puts the stack in the main hand first, because useItem acts on whatever the hand holds.
     */
    private InteractionResult use(ServerPlayer p, ItemStack stack) {
        p.m_21008_(HAND, stack);
        return p.gameMode.useItem(p, level, stack, HAND);
    }

    /**
     * Reads the sent system chat packet at index 0 and prefixes its overlay flag. A result of
     * "true …" therefore means the text went to the action bar.
     */
    private static String actionBar(ServerPlayer p) {
        var last = p.f_8906_.getSent(ClientboundSystemChatPacket.class).get(0);
        return last.overlay() + " " + last.content().getString();
    }

    /**
     * Evaluates the same "angle" property the compass model reads, using the client's level and
     * player and a seed of 0.
     */
    private static float angle(ItemStack stack) {
        Minecraft mc = Minecraft.getInstance();
        return ItemProperties.getValue(stack.m_41720_(), new ResourceLocation("angle"), stack, mc.level, mc.player, 0);
    }

    @Test
    void compassBindsTracksTheVaultAndPointsTheNeedle() {
        ServerPlayer dev = TestGame.loginAs(server, "Dev", Role.CRAFTER);
        ServerPlayer alex = TestGame.loginAs(server, "Alex", Role.FIGHTER);
        ItemStack vault = new ItemStack(ModBlocks.BEYOND_VAULT_ITEM.get());
        dev.m_21008_(HAND, vault);
        // Dev places a vault at (0, 64, 10), ten blocks south of the spawn column.
        dev.gameMode.useItemOn(dev, level, vault, HAND, new BlockPos(0, 63, 10), Direction.UP);
        ItemStack unbound = new ItemStack(ModItems.VAULT_COMPASS.get());
        // Using a copy keeps the stack called unbound free of tags, so it can later stand for a
        // compass that was never bound.
        use(alex, unbound.copy());
        assertEquals("true This compass isn't bound to a vault", actionBar(alex));
        ItemStack compass = unbound.copy();
        use(dev, compass);
        assertEquals("true Compass bound to your vault", actionBar(dev));

        // One tick lets the bound compass pick up its target before the needle is read.
        server.tickServer();
        // The vault lies due south of Dev, who faces south (yaw 0).
        assertEquals(0.0F, angle(compass), 1e-4);
        // Turning Dev to yaw 90 moves the same southern target to a reading of 0.75,
        // three-quarters of a turn.
        Minecraft.getInstance().player.setYRot(90);
        assertEquals(0.75F, angle(compass), 1e-4);
        // A compass without a usable target spins with game time, one full turn every 47 ticks. At
        // tick 94 the expected value is (94 / 47) % 1 = 0.
        float spin = (level.m_46467_() / 47.0F) % 1.0F;
        assertEquals(spin, angle(unbound), 1e-4);
        // If the bound dimension is not the one the player stands in, the compass spins like an
        // unbound one.
        compass.m_41783_().m_128359_("VaultDim", "minecraft:the_nether");
        assertEquals(spin, angle(compass), 1e-4);

        // No vault: the target goes.
        VaultRegistry.get(level).removeVault(dev.getUUID());
        // After the vault is removed, one tick drops the target, so the compass tag keeps a single
        // entry.
        server.tickServer();
        assertEquals(1, compass.m_41783_().size());
    }

    @Test
    void sneakingFighterBottlesExperience() {
        ServerPlayer fighter = TestGame.loginAs(server, "Dev", Role.FIGHTER);
        ServerPlayer crafter = TestGame.loginAs(server, "Alex", Role.CRAFTER);
        // Holds three bottles. One fill takes one bottle out of this stack.
        ItemStack bottles = new ItemStack(Items.f_42590_, 3);
        fighter.m_21008_(HAND, bottles);
        fighter.setShiftKeyDown(true);
        fighter.m_6756_(20);
        // One click from the client fills one bottle.
        Minecraft.getInstance().player.m_21008_(HAND, bottles.copy());
        // The click is driven from the client with sneak held, so the whole client-to-server path
        // of the bottling click is covered.
        Minecraft.getInstance().player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, Minecraft.getInstance().useItemOn(HAND, new BlockPos(0, 63, 0), Direction.UP));
        ItemStack filled = fighter.getInventory().items.get(1);
        // From 20 experience, one fill removes 10. The total drops to 10, the stack to 2, and slot
        // 1 receives a Bottle of Enchanting storing 10.
        assertEquals(List.of(10, 2, ModItems.BOTTLE_OF_ENCHANTING.get(), 10), List.of(fighter.totalExperience,
                bottles.m_41613_(), filled.m_41720_(), filled.m_41783_().m_128451_("StoredXp")));

        // The following three uses must all fail. The fighter with 9 experience is short of the
        // cost, the fighter with 10 is not sneaking, and the sneaking crafter is the wrong role.
        // So the totals stay 10 and 10, and the stack stays at 2.
        fighter.m_6756_(-1);
        use(fighter, bottles);
        fighter.m_6756_(1);
        fighter.setShiftKeyDown(false);
        use(fighter, bottles);
        crafter.setShiftKeyDown(true);
        crafter.m_6756_(10);
        use(crafter, new ItemStack(Items.f_42590_));
        assertEquals(List.of(10, 10, 2), List.of(crafter.totalExperience, fighter.totalExperience, bottles.m_41613_()));

        fighter.setShiftKeyDown(true);
        // With slots 1 to 35 full of stone, the filled bottle has nowhere to go. It still
        // succeeds, and the bottle is dropped as an item entity at the end of the entity list.
        Collections.fill(fighter.getInventory().items.subList(1, 36), new ItemStack(Items.STONE, 64));
        assertEquals(InteractionResult.SUCCESS, use(fighter, bottles));
        assertEquals(10, ((ItemEntity) entities.get(entities.size() - 1)).m_32055_().m_41783_().m_128451_("StoredXp"));
    }

    private static CompoundTag reloaded(Entity saved, Entity loaded) {
        loaded.load(saved.saveWithoutId(new CompoundTag()));
        return loaded.saveWithoutId(new CompoundTag());
    }

    /**
     * Throws the stack, which must be used up, then ticks the server up to 100 times until the
     * bottle leaves the level. It sums every experience orb's value and then clears the orbs, so
     * each call counts only its own bottle.
     */
    private int throwAndCollect(ServerPlayer p, ItemStack stack) {
        use(p, stack);
        assertTrue(stack.m_41619_());
        Entity bottle = entities.stream().filter(e -> e instanceof GiftedXpBottleEntity).findFirst().orElseThrow();
        for (int i = 0; i < 100 && entities.contains(bottle); i++) {
            server.tickServer();
        }
        assertTrue(bottle.isRemoved() && !entities.contains(bottle));
        int xp = entities.stream().mapToInt(e -> e instanceof ExperienceOrb o ? o.getValue() : 0).sum();
        entities.removeIf(e -> e instanceof ExperienceOrb);
        return xp;
    }

    @Test
    void thrownBottleReleasesItsStoredXpWhereItLands() {
        ServerPlayer dev = TestGame.loginAs(server, "Dev", Role.CRAFTER);
        // A stone block under the player, together with a pitch of 90 (straight down), makes the
        // bottle land within the tick limit.
        level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        dev.setXRot(90);
        ItemStack tagged = new ItemStack(ModItems.BOTTLE_OF_ENCHANTING.get()), untagged = tagged.copy();
        ItemStack renamed = tagged.copy().setHoverName(Component.m_237113_("Mine"));
        tagged.m_41784_().m_128405_("StoredXp", 37);
        // A stored 37 is released as 37. An untagged bottle falls back to 10, and a renamed one,
        // which has a tag but no StoredXp, does too.
        assertEquals(List.of(37, 10, 10), List.of(throwAndCollect(dev, tagged), throwAndCollect(dev, untagged),
                throwAndCollect(dev, renamed)));

        // The experience given to the entity survives a save and load under the key "BDXp".
        assertEquals(37, reloaded(new GiftedXpBottleEntity(ModEntities.GIFTED_XP_BOTTLE.get(), dev, level, 37),
                new GiftedXpBottleEntity(ModEntities.GIFTED_XP_BOTTLE.get(), level)).m_128451_("BDXp"));
    }

    private void assertBurst(ItemStack flare, int color) {
        // The shooter is the first player on the server, the one the test logged in.
        ServerPlayer shooter = server.getPlayerList().getPlayers().get(0);
        use(shooter, flare);
        assertTrue(flare.m_41619_());
        Entity entity = entities.get(entities.size() - 1);
        // The loop runs 34 ticks. The flare must still be alive above y 80, and the single extra
        // tick after it removes the flare.
        for (int i = 1; i < 35; i++) {
            server.tickServer();
        }
        assertTrue(entity.m_20186_() > 80 && !entity.isRemoved());
        server.tickServer();
        assertTrue(entity.isRemoved());
        assertEquals(SoundEvents.f_11928_, level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).sound());
        var sent = shooter.f_8906_.getSent(ClientboundLevelParticlesPacket.class);
        var dust = (DustParticleOptions) sent.get(sent.size() - 1).getParticle();
        // The burst's dust colour is the flare colour split into RGB channels scaled to 0–1. For
        // example, 0x00FF00 gives (0, 1, 0).
        assertEquals(new Vector3f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f), dust.getColor());
    }

    @Test
    void flareRisesAndBurstsInItsColour() {
        ServerPlayer dev = TestGame.loginAs(server, "Dev", Role.FIGHTER);
        ItemStack green = new ItemStack(ModItems.SIGNAL_FLARE.get()), plain = green.copy();
        green.m_41784_().m_128405_("Color", 0x00FF00);
        assertBurst(green, 0x00FF00);
        // A flare with no Color tag bursts in the orange dye colour.
        assertBurst(plain, DyeColor.ORANGE.m_41071_());

        Entity flare = new SignalFlareEntity(level, dev, 0x123456);
        // After one call the saved Life is 1, and the colour passed to the constructor comes back
        // unchanged after reload.
        flare.m_8119_();
        CompoundTag resaved = reloaded(flare, new SignalFlareEntity(ModEntities.SIGNAL_FLARE.get(), level));
        assertEquals(List.of(0x123456, 1), List.of(resaved.m_128451_("Color"), resaved.m_128451_("Life")));
    }
}
