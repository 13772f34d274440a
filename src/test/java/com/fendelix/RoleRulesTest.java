/*
 * Exercises the mod's role rules on a fresh server per test by posting built events on the Forge
 * bus: gating for roleless players, chat limited to the sender's role, who may attack whom, and
 * bound-hardcore deaths. Each helper returns the bus's result, which is true when a listener
 * cancelled the event, so assertTrue means the mod blocked the action. Players come from
 * TestGame.loginAs, where a null role leaves them roleless.
 */
package com.fendelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J3 role gate, J5 role chat, J6 combat, J21 bound hardcore. */
class RoleRulesTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server on its
     * own world, and stop() shuts it down afterwards.
     */
    private final MinecraftServer server = TestGame.startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * The damage source has no attacker, so only the target's own role can decide the outcome.
     */
    private static boolean hurt(LivingEntity target) {
        return MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(target, new DamageSource(null), 2));
    }

    private static boolean attack(Entity attacker, LivingEntity target) {
        return MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(target, new DamageSource(attacker), 2));
    }

    @Test
    void playerWithoutRoleIsGatedUntilARoleIsGiven() {
        ServerPlayer dev = TestGame.loginAs(server, "Dev", null);
        server.tickServer();
        // A roleless player's hurt is cancelled and not recorded, so the last damage time keeps
        // its Long.MIN_VALUE starting value.
        assertTrue(hurt(dev));
        assertEquals(Long.MIN_VALUE, RoleCapability.get(dev).getLastDamageTime());
        dev.m_20334_(0.5, 0, 0);
        Minecraft.getInstance().player.m_20334_(0.5, 0, 0);
        server.tickServer();
        // After one tick, the server copy and the client player both read back Vec3.f_82478_
        // instead of the pushed 0.5, while the player has no role.
        assertEquals(Vec3.f_82478_, dev.m_20184_());
        assertEquals(Vec3.f_82478_, Minecraft.getInstance().player.m_20184_(), "the client's own motion");

        // Once a role is set, the same hurt goes through and stamps the current m_46467_ value,
        // and a pushed 0.5 survives the tick.
        RoleCapability.get(dev).setRole(Role.FIGHTER);
        assertFalse(hurt(dev));
        assertEquals(server.overworld().m_46467_(), RoleCapability.get(dev).getLastDamageTime());
        dev.m_20334_(0.5, 0, 0);
        server.tickServer();
        assertEquals(0.5, dev.m_20184_().f_82479_);
    }

    @Test
    void chatReachesOnlyTheSendersRole() {
        ServerPlayer dev = TestGame.loginAs(server, "Dev", Role.CRAFTER);
        ServerPlayer alex = TestGame.loginAs(server, "Alex", Role.CRAFTER);
        ServerPlayer steve = TestGame.loginAs(server, "Steve", Role.FIGHTER);
        ServerPlayer bob = TestGame.loginAs(server, "Bob", null);

        // Both chat events are cancelled and each line is resent only to players of the sender's
        // role, so roleless Bob hears only himself and fighter Steve hears nothing.
        assertTrue(MinecraftForge.EVENT_BUS.post(new ServerChatEvent(dev, "hi")));
        assertTrue(MinecraftForge.EVENT_BUS.post(new ServerChatEvent(bob, "yo")));

        assertEquals(List.of("<Dev> hi"), chat(dev));
        assertEquals(List.of("<Dev> hi"), chat(alex));
        assertEquals(List.of(), chat(steve));
        assertEquals(List.of("<Bob> yo"), chat(bob));
    }

    /**
     * Keeps only system lines that start with "<", so other system messages sent to the player
     * stay out of the lists.
     */
    private static List<String> chat(ServerPlayer p) {
        return p.f_8906_.getSent(ClientboundSystemChatPacket.class).stream()
                .map(m -> m.content().getString()).filter(s -> s.startsWith("<")).toList();
    }

    @Test
    void combatFollowsTheRoles() {
        ServerPlayer crafter = TestGame.loginAs(server, "Dev", Role.CRAFTER);
        ServerPlayer fighter = TestGame.loginAs(server, "Alex", Role.FIGHTER);
        ServerPlayer fighter2 = TestGame.loginAs(server, "Steve", Role.FIGHTER);
        ServerPlayer none = TestGame.loginAs(server, "Bob", null);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, server.overworld());

        // Only two kinds of attack are cancelled: any attack by a crafter, and a fighter attacking
        // a crafter. Fighter on fighter, fighter on a roleless player or a zombie, and a roleless
        // player or a zombie hitting a crafter all go through.
        assertTrue(attack(crafter, zombie));
        assertTrue(attack(crafter, fighter));
        assertTrue(attack(fighter, crafter));
        assertFalse(attack(fighter, fighter2));
        assertFalse(attack(fighter, none));
        assertFalse(attack(fighter, zombie));
        assertFalse(attack(none, crafter));
        assertFalse(attack(zombie, crafter));

        for (int i = 0; i < 5; i++) {
            server.tickServer();
        }
        // After five ticks on a fresh server, the fighter's accepted hurt records 5.
        assertFalse(hurt(fighter));
        assertEquals(5, RoleCapability.get(fighter).getLastDamageTime());
    }

    @Test
    void boundHardcoreMakesEveryoneSpectatorOnAPlayerDeath() {
        ServerPlayer dev = TestGame.loginAs(server, "Dev", Role.CRAFTER);
        ServerPlayer alex = TestGame.loginAs(server, "Alex", Role.FIGHTER);
        ServerPlayer steve = TestGame.loginAs(server, "Steve", null);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, server.overworld());

        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(alex, new DamageSource(zombie)));
        assertFalse(dev.isSpectator());
        // BOUND_HARDCORE is static config that later tests in the JVM also see, so it is reset in
        // finally even if a step fails.
        BDConfig.BOUND_HARDCORE.set(true);
        try {
            // A zombie's death changes nothing. Alex's death as a player turns all three into
            // spectators, including roleless Steve.
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(zombie, new DamageSource(alex)));
            assertFalse(dev.isSpectator() || alex.isSpectator() || steve.isSpectator());
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(alex, new DamageSource(zombie)));
        } finally {
            BDConfig.BOUND_HARDCORE.set(false);
        }
        for (ServerPlayer p : List.of(dev, alex, steve)) {
            assertEquals(GameType.SPECTATOR, p.gameMode.getGameModeForPlayer());
        }
    }
}
