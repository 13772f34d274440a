// Stand-in for Minecraft's Mth: only what the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static double m_14109_(double numerator, double denominator) {
        return (numerator % denominator + denominator) % denominator;
    }
}
