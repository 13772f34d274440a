package com.fendelix.client;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;

/** Client-side mirror of every player's role. */
public final class ClientRoleCache {

    /**
     * Plain HashMap with no locking, so only the client thread should touch it.
     */
    private static final Map<UUID, Role> ROLES = new HashMap<>();

    private ClientRoleCache() {
    }

    /**
     * Null removes the entry, so get returns null for a player without a role.
     */
    public static void set(UUID player, @Nullable Role role) {
        if (role == null) {
            ROLES.remove(player);
        } else {
            ROLES.put(player, role);
        }
        Minecraft mc = Minecraft.getInstance();
        // The local player's own capability holds its role too, for the role checks that run on
        // the client.
        if (mc.player != null && mc.player.getUUID().equals(player)) {
            RoleCapability.get(mc.player).setRole(role);
        }
    }

    @Nullable
    public static Role get(UUID player) {
        return ROLES.get(player);
    }

    @Nullable
    public static Role getOwn() {
        Minecraft mc = Minecraft.getInstance();
        // Returns null before the local player exists, for example while joining.
        return mc.player == null ? null : ROLES.get(mc.player.getUUID());
    }
}
