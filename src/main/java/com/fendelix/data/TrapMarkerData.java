/*
 * Records where trap markers sit in one level, as packed block positions in a hash set stored in
 * that level's saved data. markPlaced adds a position and marks the data dirty; hasNearbyMarker
 * probes every cell of a cube around a center. load and m_7176_ round-trip the set through a
 * single long array.
 */
package com.fendelix.data;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores the block positions of placed trap markers.
 *
 * Persisted in the given level's data storage.
 */
public class TrapMarkerData extends SavedData {

    private static final String ID = "beyond_dependency_traps";

    /**
     * Positions are stored as BlockPos packed longs; a set means the same spot is held once.
     */
    private final LongOpenHashSet positions = new LongOpenHashSet();

    public static TrapMarkerData get(ServerLevel level) {
        return level.m_8895_()
                .m_164861_(TrapMarkerData::load, TrapMarkerData::new, ID);
    }

    public void markPlaced(BlockPos pos) {
        // Adding an already-marked position leaves one entry but still marks the data dirty.
        positions.add(pos.m_121878_());
        m_77762_();
    }

    /** True if any marked position lies within {@code radius} blocks of {@code center} on every axis. */
    public boolean hasNearbyMarker(BlockPos center, int radius) {
        // Probes (2r+1)³ cells: radius 2 means 5 × 5 × 5 = 125 lookups, so cost grows with the
        // cube of the radius rather than with the number of markers. Radius 0 checks only the
        // center, and a negative radius checks nothing and returns false.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (positions.contains(BlockPos.m_121882_(
                            center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ── persistence ─────────────────────────────────────────────────────

    private static TrapMarkerData load(CompoundTag tag) {
        TrapMarkerData data = new TrapMarkerData();
        // An absent key reads as an empty array, giving an empty set.
        for (long packed : tag.m_128467_("Positions")) {
            data.positions.add(packed);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("Positions", new LongArrayTag(positions.toLongArray()));
        return tag;
    }
}
