// Stand-in for Minecraft's StatType: only what the mod calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;

public class StatType<T> {
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    /** The same Stat object every time for the same value, so counters can key on it. */
    public Stat<T> m_12902_(T value) {
        return map.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.STAT_TYPE.m_7981_(this));
    }
}
