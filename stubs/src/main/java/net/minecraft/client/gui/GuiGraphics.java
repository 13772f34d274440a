// Stand-in for Minecraft's GuiGraphics: only what the mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    public List<String> drawnText() {
        return List.copyOf(drawn);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Draws nothing in this stub; only text calls are recorded, so drawnText() can show what a
     * screen wrote.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
    }

    public void m_280637_(int x, int y, int width, int height, int argb) {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        drawn.add(text.getString());
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280056_(Font font, @Nullable String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        drawn.add(text);
        return x + font.width(text);
    }
}
