/*
 * Checks how drops get an owner and who may then pick them up. An owner is either a role, stored
 * as BDOwnerRole, or a single player, stored as BDOwner. Block breaks, deaths, tosses and mob
 * kills by each role are driven through the live server and the event bus. Pickup is judged by
 * whether EntityItemPickupEvent comes back cancelled. Each test gets a fresh server with one
 * fighter, one crafter and one player with no role.
 */
package com.fendelix;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J19: drops carry an owner; only it or its role picks them up. */
class LootOwnershipTest {

    private final MinecraftServer server = TestGame.startServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer fighter = TestGame.loginAs(server, "Fighter", Role.FIGHTER);
    private final ServerPlayer crafter = TestGame.loginAs(server, "Crafter", Role.CRAFTER);
    /**
     * A player with no role, whose drops are owned by that player alone.
     */
    private final ServerPlayer none = TestGame.loginAs(server, "Nobody", null);

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Spawns a stone item at the given x, level with the block that breakStone breaks. The
     * distance from that block is therefore set by x alone.
     */
    private ItemEntity spawn(double x) {
        ItemEntity item = new ItemEntity(level, x, 64.5, 0.5, new ItemStack(Items.STONE));
        level.m_7967_(item);
        return item;
    }

    /**
     * Places stone at (0, 64, 0) and has the player break it. It returns the newest entity, which
     * is the dropped item.
     */
    private ItemEntity breakStone(ServerPlayer p) {
        level.setBlock(new BlockPos(0, 64, 0), Blocks.STONE.defaultBlockState(), 3);
        p.gameMode.destroyBlock(new BlockPos(0, 64, 0));
        return (ItemEntity) level.getEntities().get(level.getEntities().size() - 1);
    }

    private static CompoundTag tag(ItemEntity item) {
        return item.m_32055_().m_41783_();
    }

    /**
     * Pickup is allowed when posting does not cancel the event. EVENT_BUS.post returns true when
     * the event was cancelled.
     */
    private static boolean mayPick(ServerPlayer p, ItemEntity item) {
        return !EVENT_BUS.post(new EntityItemPickupEvent(p, item));
    }

    @Test
    void blockDropsAndPickup() {
        // A fighter's break tags the drop with the fighter role.
        ItemEntity team = breakStone(fighter);
        assertEquals("FIGHTER", tag(team).m_128461_("BDOwnerRole"));
        // An item that appears beyond 6 blocks from the break is left untagged.
        assertNull(tag(spawn(7.0)), "beyond 6 blocks");
        // When the breaker has no role, the drop is owned by that player's UUID instead of a role.
        ItemEntity own = breakStone(none);
        assertEquals(none.getUUID(), tag(own).m_128342_("BDOwner"));
        // After one tick, a new item at the same spot is no longer tagged. The claim only covers
        // drops from the tick in which the break happened.
        server.tickServer();
        ItemEntity later = spawn(0.5);
        assertNull(tag(later), "next tick");

        // Same-role players and the personal owner may pick up. Untagged items are open to anyone.
        assertTrue(mayPick(fighter, team) && mayPick(none, own) && mayPick(crafter, later));
        assertFalse(mayPick(crafter, team) || mayPick(none, team) || mayPick(fighter, own));
    }

    @Test
    void deathTossAndKillDrops() {
        // A fighter break in the same tick does not win over the crafter's death, which happens
        // right after it. The nearby item gets the crafter's UUID and no role.
        breakStone(fighter);
        EVENT_BUS.post(new LivingDeathEvent(crafter, new DamageSource(null)));
        CompoundTag dead = tag(spawn(1.0));
        assertEquals(crafter.getUUID(), dead.m_128342_("BDOwner"));
        assertFalse(dead.m_128441_("BDOwnerRole"));
        server.tickServer();
        // A tossed stack belongs to the player who tossed it.
        assertEquals(fighter.getUUID(), tag(fighter.m_36176_(new ItemStack(Items.STONE), false)).m_128342_("BDOwner"));

        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        // Both items spawn at x 30, far from the earlier break, so only the drop events can tag
        // them.
        ItemEntity[] drops = {spawn(30), spawn(30)};
        EVENT_BUS.post(new LivingDropsEvent(zombie, new DamageSource(crafter), java.util.List.of(drops[0])));
        EVENT_BUS.post(new LivingDropsEvent(zombie, new DamageSource(none), java.util.List.of(drops[1])));
        // A crafter's kill gives the mob's drops to the crafter role. A kill by a player with no
        // role leaves them untagged.
        assertEquals("CRAFTER", tag(drops[0]).m_128461_("BDOwnerRole"));
        assertNull(tag(drops[1]));

        ItemEntity slain = new ItemEntity(level, crafter.m_20185_(), crafter.m_20186_(), crafter.m_20189_(), new ItemStack(Items.STONE));
        // The death event comes first and the drops event second. Only then is the item added to
        // the level, and it goes to the slain crafter, not to the fighter who killed them.
        EVENT_BUS.post(new LivingDeathEvent(crafter, new DamageSource(fighter)));
        EVENT_BUS.post(new LivingDropsEvent(crafter, new DamageSource(fighter), java.util.List.of(slain)));
        level.m_7967_(slain);
        assertTrue(mayPick(crafter, slain), "a player slain by the other role");
        assertFalse(mayPick(fighter, slain));
    }

    @Test
    void aTossedTeamStackBelongsToTheTosserAlone() {
        // This stack already carries a fighter role tag before it is tossed.
        ItemStack teamLoot = new ItemStack(Items.STONE);
        teamLoot.m_41784_().m_128359_("BDOwnerRole", "FIGHTER");
        ItemEntity tossed = crafter.m_36176_(teamLoot, false);
        assertTrue(mayPick(crafter, tossed));
        // Tossing turns it into the crafter's own item. Fighters can no longer pick it up.
        assertFalse(mayPick(fighter, tossed));
    }
}
