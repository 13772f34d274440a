// Stand-in for Minecraft's Font: only what the mod calls.
package net.minecraft.client.gui;

public class Font {
    /**
     * Six pixels per character; the game measures each glyph.
     */
    public int width(String text) {
        return text.length() * 6;
    }
}
