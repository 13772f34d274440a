/*
 * Keeps role head-counts and at most one pending swap request in saved data attached to the level
 * passed to get. Every mutator calls m_77762_ to mark the data dirty, so the game writes it on the
 * next save; load and m_7176_ map the fields to fixed NBT keys and back. Callers read and adjust
 * counts by role, and set or clear the swap by passing a record or null.
 */
package com.fendelix.data;

import com.fendelix.Role;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persisted on the overworld:
 * <ul>
 *   <li>live role head-counts</li>
 *   <li>at most one pending swap request</li>
 * </ul>
 */
public class RoleWorldData extends SavedData {

    /**
     * Names the saved-data file; changing it would make existing worlds start with fresh, empty
     * data.
     */
    private static final String ID = "beyond_dependency_roles";

    private int crafterCount;
    private int fighterCount;

    /**
     * Null means no request is waiting; setting a new one replaces any earlier request.
     */
    @Nullable private PendingSwap pendingSwap;

    /** A role swap request from one player. */
    public record PendingSwap(UUID requesterId, String requesterName, Role requesterRole) {}

    public static RoleWorldData get(ServerLevel overworld) {
        // m_164861_ returns the cached instance, otherwise loads it from disk, otherwise creates
        // an empty one with the no-arg constructor.
        return overworld.m_8895_()
                .m_164861_(RoleWorldData::load, RoleWorldData::new, ID);
    }

    // ── head counts ─────────────────────────────────────────────────────

    public int getCount(Role role) {
        // Any role other than CRAFTER is counted as a Fighter.
        return role == Role.CRAFTER ? crafterCount : fighterCount;
    }

    public void adjustCount(Role role, int delta) {
        if (role == Role.CRAFTER) {
            // Clamped at zero: with crafterCount 1 and delta -3 the result is 0, not -2.
            crafterCount = Math.max(0, crafterCount + delta);
        } else {
            fighterCount = Math.max(0, fighterCount + delta);
        }
        m_77762_();
    }

    // ── swap requests ───────────────────────────────────────────────────

    @Nullable
    public PendingSwap getPendingSwap() {
        return pendingSwap;
    }

    public void setPendingSwap(@Nullable PendingSwap swap) {
        this.pendingSwap = swap;
        m_77762_();
    }

    // ── persistence ─────────────────────────────────────────────────────

    private static RoleWorldData load(CompoundTag tag) {
        RoleWorldData data = new RoleWorldData();
        // An absent key reads as 0, so a fresh tag yields zero counts.
        data.crafterCount = tag.m_128451_("CrafterCount");
        data.fighterCount = tag.m_128451_("FighterCount");
        if (tag.m_128441_("PendingSwap")) {
            CompoundTag p = tag.m_128469_("PendingSwap");
            data.pendingSwap = new PendingSwap(
                    p.m_128342_("RequesterId"),
                    p.m_128461_("RequesterName"),
                    Role.valueOf(p.m_128461_("RequesterRole")));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("CrafterCount", crafterCount);
        tag.m_128405_("FighterCount", fighterCount);
        // Written only when present, so its absence on load leaves pendingSwap null.
        if (pendingSwap != null) {
            CompoundTag p = new CompoundTag();
            p.m_128362_("RequesterId", pendingSwap.requesterId());
            p.m_128359_("RequesterName", pendingSwap.requesterName());
            p.m_128359_("RequesterRole", pendingSwap.requesterRole().name());
            tag.m_128365_("PendingSwap", p);
        }
        return tag;
    }
}
