/*
 * Checks that a mob dying with no killer near a block placed by a crafter has its drops event
 * cancelled. Blocks are placed through the game's normal item use, and the zone is probed with
 * zombies at chosen spots. A HIGH-priority listener shows where on the bus the cancel happens. A
 * second test reloads the world from disk to show the block markers are saved.
 */
package com.fendelix;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J20: mobs dying without a killer near a crafter's block drop nothing. */
class TrapTest {

    private final MinecraftServer server = TestGame.startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Clicking the top face of (x, 63, 0) with stone puts the block at (x, 64, 0), the spot the
     * probes measure from.
     */
    private static void place(MinecraftServer s, String name, Role role, int x) {
        ServerPlayer p = TestGame.loginAs(s, name, role);
        ItemStack stack = new ItemStack(Items.STONE);
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        p.gameMode.useItemOn(p, p.m_9236_(), stack, InteractionHand.MAIN_HAND, new BlockPos(x, 63, 0), Direction.UP);
    }

    /**
     * Spawns a fresh zombie at the column's centre and returns true when its drops event was
     * cancelled.
     */
    private static boolean noDrops(ServerLevel level, int x, int y, int z, Entity killer) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.setPos(x + 0.5, y, z + 0.5);
        return EVENT_BUS.post(new LivingDropsEvent(zombie, new DamageSource(killer), new ArrayList<>()));
    }

    @Test
    void killerlessDeathsNearCrafterBlocks() {
        ServerLevel level = server.overworld();
        int[] seen = {0};
        EVENT_BUS.addListener(EventPriority.HIGH, (LivingDropsEvent e) -> seen[0]++);
        place(server, "Crafter", Role.CRAFTER, 0);
        place(server, "Nobody", null, 20);
        // With the crafter's block at (0,64,0), offsets of 3 on every axis are inside the zone,
        // but x 4 is outside. A killer, a roleless player's block and a player victim all keep
        // their drops.
        assertTrue(noDrops(level, 3, 67, -3, null));
        assertTrue(noDrops(level, -3, 61, 3, null));
        assertFalse(noDrops(level, 4, 64, 0, null));
        assertFalse(noDrops(level, 0, 64, 0, level.players().get(0)));
        assertFalse(noDrops(level, 20, 64, 0, null));
        Player crafter = level.players().get(0);
        crafter.setPos(1, 64, 0);
        assertFalse(EVENT_BUS.post(new LivingDropsEvent(crafter, new DamageSource(null), new ArrayList<>())), "a player");
        // Six events are posted here, and the two cancelled ones never reach the HIGH listener,
        // which leaves 4.
        assertEquals(4, seen[0], "stopped at HIGH");
    }

    @Test
    void markersSurviveSaveAndRestart() {
        // Both servers use one directory, so the second loads what the first saved on stop.
        var dir = TestGame.gameDir().resolve("trap-restart");
        MinecraftServer first = new MinecraftServer(dir);
        place(first, "Crafter", Role.CRAFTER, 0);
        first.stopServer();
        MinecraftServer second = new MinecraftServer(dir);
        try {
            assertTrue(noDrops(second.overworld(), 1, 64, 1, null));
        } finally {
            second.stopServer();
        }
    }
}
