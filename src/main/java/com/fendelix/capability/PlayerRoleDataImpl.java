/*
 * Stores one player's role, one stash per role and two timestamps, and converts them to and from a
 * CompoundTag under fixed keys. deserializeNBT resets every field, so absent keys return it to the
 * unset state. copyFrom reuses that path to take over another instance's data.
 */
package com.fendelix.capability;

import com.fendelix.Role;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class PlayerRoleDataImpl implements PlayerRoleData {

    @Nullable
    private Role role;
    @Nullable
    private Loadout crafterStash;
    @Nullable
    private Loadout fighterStash;
    private long lastSwitchDay = Long.MIN_VALUE;
    private long lastDamageTime = Long.MIN_VALUE;

    @Override
    @Nullable
    public Role getRole() {
        return role;
    }

    @Override
    public void setRole(@Nullable Role role) {
        this.role = role;
    }

    @Override
    @Nullable
    public Loadout getStash(Role role) {
        // Any role other than CRAFTER, null included, selects the fighter stash; setStash uses the
        // same split.
        return role == Role.CRAFTER ? crafterStash : fighterStash;
    }

    @Override
    public void setStash(Role role, @Nullable Loadout loadout) {
        if (role == Role.CRAFTER) {
            crafterStash = loadout;
        } else {
            fighterStash = loadout;
        }
    }

    @Override
    public long getLastSwitchDay() {
        return lastSwitchDay;
    }

    @Override
    public void setLastSwitchDay(long day) {
        this.lastSwitchDay = day;
    }

    @Override
    public long getLastDamageTime() {
        return lastDamageTime;
    }

    @Override
    public void setLastDamageTime(long gameTime) {
        this.lastDamageTime = gameTime;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // A null role or stash is left out of the tag rather than written, and reads back as null.
        if (role != null) {
            tag.putString("Role", role.name());
        }
        if (crafterStash != null) {
            tag.put("CrafterStash", crafterStash.save());
        }
        if (fighterStash != null) {
            tag.put("FighterStash", fighterStash.save());
        }
        tag.putLong("LastSwitchDay", lastSwitchDay);
        tag.putLong("LastDamageTime", lastDamageTime);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Role.valueOf throws IllegalArgumentException if the stored name matches no Role
        // constant.
        role = tag.contains("Role") ? Role.valueOf(tag.getString("Role")) : null;
        crafterStash = tag.contains("CrafterStash") ? Loadout.load(tag.getCompound("CrafterStash")) : null;
        fighterStash = tag.contains("FighterStash") ? Loadout.load(tag.getCompound("FighterStash")) : null;
        // Long.MIN_VALUE marks never switched or never damaged, matching the field defaults.
        lastSwitchDay = tag.contains("LastSwitchDay") ? tag.getLong("LastSwitchDay") : Long.MIN_VALUE;
        lastDamageTime = tag.contains("LastDamageTime") ? tag.getLong("LastDamageTime") : Long.MIN_VALUE;
    }

    @Override
    public void copyFrom(PlayerRoleData other) {
        // Carries role, stashes, and timing state over through an NBT round trip.
        deserializeNBT(other.serializeNBT());
    }
}
