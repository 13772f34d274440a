// Stand-in for Minecraft's Font: only what the mod calls.
package net.minecraft.client.gui;

/** A fixed-width font: no glyphs, just the metrics layout code asks for. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
