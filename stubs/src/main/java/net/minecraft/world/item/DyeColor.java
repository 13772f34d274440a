// Stand-in for Minecraft's DyeColor: only what the mod calls.
package net.minecraft.world.item;

public enum DyeColor {
    ORANGE(0xFF681F);

    private final int textColor;

    DyeColor(int textColor) { this.textColor = textColor; }

    public int m_41071_() { return textColor; }
}
