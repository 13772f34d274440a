package com.fendelix.capability;

import com.fendelix.Role;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/** The per-player capability: current role, the two stash loadouts, and switch/damage times. */
public interface PlayerRoleData {
    /**
     * Null means the player has no role yet.
     */
    @Nullable Role getRole();

    void setRole(@Nullable Role role);

    /** The stash belonging to the given role. */
    @Nullable Loadout getStash(Role role);

    /**
     * Passing null clears the stash for that role.
     */
    void setStash(Role role, @Nullable Loadout loadout);

    /** Day number of the last role switch, or {@link Long#MIN_VALUE} if never switched. */
    long getLastSwitchDay();

    void setLastSwitchDay(long day);

    /** Game time of the last damage taken, or {@link Long#MIN_VALUE} if none yet. */
    long getLastDamageTime();

    void setLastDamageTime(long gameTime);

    CompoundTag serializeNBT();

    void deserializeNBT(CompoundTag tag);

    /**
     * Replaces all of this object's state with the other's.
     */
    void copyFrom(PlayerRoleData other);
}
