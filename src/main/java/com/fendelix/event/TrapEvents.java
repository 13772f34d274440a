package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;
import com.fendelix.data.TrapMarkerData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Crafter traps: every block a Crafter places leaves a marker, and drops of
 * mobs dying within a radius of a marker without an attacking entity are
 * cancelled.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class TrapEvents {

    /**
     * Radius in blocks passed to hasNearbyMarker around the dying entity's block position.
     */
    private static final int TRAP_RADIUS = 3;

    private TrapEvents() {}

    /** Every block placed by a Crafter plants a marker. */
    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (RoleCapability.get(player).getRole() != Role.CRAFTER) {
            return;
        }
        // Markers are saved level data, so only the server side records them.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        TrapMarkerData.get(serverLevel).markPlaced(event.getPos());
    }

    /**
     * Cancels mob drops when the dying entity is within {@value TRAP_RADIUS} blocks
     * of a trap marker and no entity caused the death.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDrops(LivingDropsEvent event) {
        // Killed by an entity - always allow, even near traps.
        if (event.getSource().m_7639_() != null) {
            return;
        }
        // Traps only catch mobs; a player's death drops are never cancelled.
        if (event.getEntity() instanceof Player) {
            return;
        }
        if (!(event.getEntity().m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        TrapMarkerData data = TrapMarkerData.get(serverLevel);
        // Runs at HIGH priority, so the cancel happens before normal-priority drop listeners see
        // the drops.
        if (data.hasNearbyMarker(event.getEntity().m_20183_(), TRAP_RADIUS)) {
            event.setCanceled(true);
        }
    }
}
