/*
 * Holds the capability handle and attachment key for player role data, registers the
 * PlayerRoleData type, and offers a lookup that fails loudly when a player lacks it.
 */
package com.fendelix.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public final class RoleCapability {

    public static final Capability<PlayerRoleData> ROLE_DATA =
            CapabilityManager.get(new CapabilityToken<>() {});
    public static final ResourceLocation ID =
            new ResourceLocation("fendelix", "role_data");

    private RoleCapability() {
    }

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(PlayerRoleData.class);
    }

    public static PlayerRoleData get(Player player) {
        // Throws IllegalStateException rather than returning null, so callers need no presence
        // check on players.
        return player.getCapability(ROLE_DATA)
                .orElseThrow(() -> new IllegalStateException("Player is missing Beyond Dependency role data"));
    }
}
