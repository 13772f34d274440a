// Stand-in for Minecraft's Stat: only what the mod calls.
package net.minecraft.stats;

/** One counter: a stat type applied to one value (e.g. "used" of one item). */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
