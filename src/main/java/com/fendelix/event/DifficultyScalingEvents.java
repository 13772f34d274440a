package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Per-fighter difficulty scaling: the more Fighters are online, the tougher
 * monsters are. When a Monster joins the world its base health and attack
 * damage are multiplied by 1 + perFighter * (onlineFighters - 1) and it is
 * healed to the new maximum.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class DifficultyScalingEvents {

    private DifficultyScalingEvents() {}

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // This skips the client side, where spawns are mirror copies and should not be scaled a
        // second time.
        if (event.getLevel().m_5776_()) return;
        if (!BDConfig.DIFFICULTY_SCALING.get()) return;
        if (!(event.getEntity() instanceof Monster mob)) return;
        if (!(event.getLevel() instanceof ServerLevel sl)) return;
        // A monster loaded from disk was saved with the strength it was given when it first joined.
        if (event.loadedFromDisk()) return;

        int fighters = countOnlineFighters(sl);
        // Zero or one Fighter leaves mobs unscaled; with three Fighters and perFighter 0.5 the
        // multiplier is 1 + 0.5 * 2 = 2.0.
        if (fighters <= 1) return; // solo Fighter = vanilla difficulty

        double mult = 1.0 + BDConfig.DIFFICULTY_SCALING_PER_FIGHTER.get() * (fighters - 1);

        scale(mob.m_21051_(Attributes.f_22276_), mult);
        scale(mob.m_21051_(Attributes.f_22281_), mult);
        // Setting the base maximum does not raise current health, so the mob is healed to the new
        // maximum here.
        mob.m_21153_(mob.m_21233_()); // top up to the new max
    }

    private static void scale(@Nullable AttributeInstance inst, double mult) {
        if (inst == null) return;
        // The base value is multiplied each time this runs; onJoin skips mobs loaded from disk, so
        // a mob is scaled once.
        inst.m_22100_(inst.m_22115_() * mult);
    }

    private static int countOnlineFighters(ServerLevel level) {
        int n = 0;
        // Counts Fighters across the whole server, not only the ones in this level.
        for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) {
            if (RoleCapability.get(p).getRole() == Role.FIGHTER) n++;
        }
        return n;
    }
}
