/*
 * Client screen that lets the player pick one of two roles before anything is sent. open builds
 * the screen with each role's RoleCardState and an optional error line, then makes it the current
 * screen; closeIfOpen clears the current screen only when it is this type. Clicking an OPEN card
 * stores its role in selected and enables the confirm button, and confirming sends one
 * SelectRoleC2S for that role. Drawing and click tests both take their positions from leftCardX,
 * rightCardX and cardY, so what is drawn and what is clickable line up.
 */
package com.fendelix.client.screen;

import com.fendelix.Role;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.RoleCardState;
import com.fendelix.network.SelectRoleC2S;
import com.fendelix.registry.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Role-select screen (client). One card per role, drawn with plain fills and an
 * item icon — no custom textures. Cards whose role isn't open are greyed out and
 * can't be selected.
 */
public class RoleSelectScreen extends Screen {

    private static final int CARD_WIDTH = 150;
    private static final int CARD_HEIGHT = 196;
    private static final int CARD_GAP = 24;

    private static final int HEADER_HEIGHT = 24;
    private static final int BADGE_CY_OFFSET = 56; // center Y of the icon badge, from the card's top edge
    private static final int BADGE_RADIUS = 22;

    private static final int CRAFTER_COLOR = 0xC9A227; // warm gold
    private static final int CRAFTER_COLOR_DARK = 0x6E5313;
    private static final int FIGHTER_COLOR = 0xA5342B; // crimson
    private static final int FIGHTER_COLOR_DARK = 0x531B16;

    // A leading "+" or "-" marks a trait as positive or negative; it is stripped before drawing.
    private static final String[] CRAFTER_TRAITS = {
            "+Build & place blocks", "+Craft, smelt & brew",
            "-Can't fight",          "-Can't break blocks"
    };
    private static final String[] FIGHTER_TRAITS = {
            "+Fight & mine",         "+Break any block",
            "-Can't build",          "-Can't craft"
    };

    /**
     * Final, so the card states are fixed for the life of the screen; showing new states needs a
     * fresh screen from open.
     */
    private final RoleCardState crafterState;
    private final RoleCardState fighterState;
    @Nullable
    private final String errorMessage;

    /**
     * Null until an OPEN card is clicked; after that it can switch between roles but never goes
     * back to null.
     */
    @Nullable
    private Role selected;

    private Button confirmButton;

    private RoleSelectScreen(RoleCardState crafterState, RoleCardState fighterState, @Nullable String errorMessage) {
        super(Component.m_237115_("screen.fendelix.role_select"));
        this.crafterState = crafterState;
        this.fighterState = fighterState;
        this.errorMessage = errorMessage;
    }

    public static void open(RoleCardState crafterState, RoleCardState fighterState, @Nullable String errorMessage) {
        Minecraft.m_91087_().m_91152_(new RoleSelectScreen(crafterState, fighterState, errorMessage));
    }

    public static void closeIfOpen() {
        // Only a RoleSelectScreen is replaced, so any other screen that is showing stays put.
        if (Minecraft.m_91087_().f_91080_ instanceof RoleSelectScreen) {
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    @Override
    protected void m_7856_() {
        confirmButton = this.m_142416_(
                Button.m_253074_(Component.m_237115_("gui.fendelix.confirm"), b -> {
                    if (selected != null) {
                        ModNetwork.CHANNEL.sendToServer(new SelectRoleC2S(selected));
                        // Disabled after sending so the choice is only sent once.
                        confirmButton.f_93623_ = false;
                    }
                })
                        .m_252987_(this.f_96543_ / 2 - 60, cardY() + CARD_HEIGHT + 20, 120, 20)
                        .m_253136_());
        // Starts disabled and is enabled only by a card click in m_6375_.
        confirmButton.f_93623_ = false;
    }

    private int leftCardX() {
        // The cards sit on either side of the centre with CARD_GAP between them; at a width of 480
        // the left card spans 78 to 228 and the right card starts at 252.
        return this.f_96543_ / 2 - CARD_WIDTH - CARD_GAP / 2;
    }

    private int rightCardX() {
        return this.f_96543_ / 2 + CARD_GAP / 2;
    }

    private int cardY() {
        // Centred vertically and lifted 20, but never above 28, so the title drawn 20 higher stays
        // on screen; a height of 400 gives 200 - 98 - 20 = 82, while 270 gives 17 and is raised to
        // 28.
        return Math.max(28, this.f_96544_ / 2 - CARD_HEIGHT / 2 - 20);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_,
                this.f_96539_.m_6881_().m_130940_(ChatFormatting.BOLD),
                this.f_96543_ / 2, cardY() - 20, 0xFFFFFF);

        drawCard(graphics, mouseX, mouseY, leftCardX(), cardY(), Role.CRAFTER, crafterState,
                new ItemStack(ModBlocks.BEYOND_VAULT_ITEM.get()),
                CRAFTER_COLOR, CRAFTER_COLOR_DARK, CRAFTER_TRAITS);
        drawCard(graphics, mouseX, mouseY, rightCardX(), cardY(), Role.FIGHTER, fighterState,
                new ItemStack(Items.f_42383_),
                FIGHTER_COLOR, FIGHTER_COLOR_DARK, FIGHTER_TRAITS);

        // The error line sits 46 below the cards, just under the confirm button, which ends 40
        // below them.
        if (errorMessage != null) {
            graphics.m_280653_(this.f_96547_,
                    Component.m_237113_(errorMessage).m_130940_(ChatFormatting.RED),
                    this.f_96543_ / 2, cardY() + CARD_HEIGHT + 46, 0xFFFFFF);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawCard(GuiGraphics graphics, int mouseX, int mouseY, int x, int y,
                          Role role, RoleCardState state, ItemStack icon, int color, int colorDark, String[] traits) {
        boolean open = state == RoleCardState.OPEN;
        // Hover needs the card to be open, so closed cards never light up; the half-open bounds
        // match isInside.
        boolean hovered = open && mouseX >= x && mouseX < x + CARD_WIDTH && mouseY >= y && mouseY < y + CARD_HEIGHT;
        boolean isSelected = selected == role;

        graphics.m_280509_(x + 3, y + 3, x + CARD_WIDTH + 3, y + CARD_HEIGHT + 3, 0x60000000); // drop shadow
        int bodyColor = open ? 0xE01B1B1F : 0xE0202020; // semi-transparent dark panel
        graphics.m_280509_(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, bodyColor);
        if (!open) {
            // Darker overlay on cards that can't be picked.
            graphics.m_280509_(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, 0x70000000);
        }

        // Solid title bar + accent strip.
        int headerColor = open ? withAlpha(color, (hovered || isSelected) ? 0xFF : 0xD0) : withAlpha(0x555555, 0xB0);
        graphics.m_280509_(x, y, x + CARD_WIDTH, y + HEADER_HEIGHT, headerColor);
        // A 2-pixel strip along the bottom of the header, from y + 22 to y + 24.
        graphics.m_280509_(x, y + HEADER_HEIGHT - 2, x + CARD_WIDTH, y + HEADER_HEIGHT, open ? withAlpha(colorDark, 0xFF) : 0xFF333333);

        // The key comes from the enum name, e.g. CRAFTER gives role.fendelix.crafter.
        Component title = Component.m_237115_("role.fendelix." + role.name().toLowerCase())
                .m_6881_().m_130940_(ChatFormatting.BOLD);
        graphics.m_280653_(this.f_96547_, title, x + CARD_WIDTH / 2, y + 8, 0xFFFFFF);

        // Icon in a ring badge, drawn at a fixed 1.5x scale.
        int badgeCx = x + CARD_WIDTH / 2;
        int badgeCy = y + BADGE_CY_OFFSET;
        fillCircle(graphics, badgeCx, badgeCy, BADGE_RADIUS, open ? withAlpha(color, 0x50) : 0x40808080);
        drawCircleOutline(graphics, badgeCx, badgeCy, BADGE_RADIUS, open ? withAlpha(color, 0xFF) : 0xFF808080);

        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // Shifting by 12 before the 1.5 scale centres the icon on the badge, since a 16-pixel item
        // icon grows to 24.
        pose.m_252880_(badgeCx - 12, badgeCy - 12, 0);
        pose.m_85841_(1.5f, 1.5f, 1f);
        graphics.m_280480_(icon, 0, 0);
        pose.m_85849_();

        // Traits start 14 below the badge's bottom edge, at y + 92, and step by 12, so the four
        // lines sit at 92, 104, 116 and 128.
        int lineY = y + BADGE_CY_OFFSET + BADGE_RADIUS + 14;
        for (String trait : traits) {
            // Anything not starting with + gets the red x, and substring(1) drops the first
            // character whatever it is, so each trait must be at least one character long.
            boolean positive = trait.startsWith("+");
            MutableComponent bullet = Component.m_237113_(positive ? "+" : "x")
                    .m_130940_(positive ? ChatFormatting.GREEN : ChatFormatting.RED);
            graphics.m_280614_(this.f_96547_, bullet, x + 14, lineY,
                    0xFFFFFF, false);
            graphics.m_280056_(this.f_96547_, trait.substring(1), x + 24, lineY,
                    open ? 0xDDDDDD : 0x999999, false);
            lineY += 12;
        }

        // Selection wins over hover, and hover wins over plain grey; closed cards always get dark
        // red because they can be neither hovered nor selected.
        int border = isSelected ? 0xFF6FFF7A
                : open ? (hovered ? withAlpha(color, 0xFF) : 0xFF6B6B6B)
                : 0xFF4A2020;
        graphics.m_280637_(x, y, CARD_WIDTH, CARD_HEIGHT, border);
        if (isSelected) {
            // A second, half-alpha outline 2 pixels outside the card.
            graphics.m_280637_(x - 2, y - 2, CARD_WIDTH + 4, CARD_HEIGHT + 4, 0x806FFF7A);
        }

        if (!open) {
            Component tag = Component.m_237115_(
                            state == RoleCardState.TAKEN ? "screen.fendelix.taken" : "screen.fendelix.full")
                    .m_6881_().m_130944_(ChatFormatting.BOLD, ChatFormatting.RED);
            graphics.m_280653_(this.f_96547_, tag, x + CARD_WIDTH / 2, y + CARD_HEIGHT - 16, 0xFFFFFF);
        }
    }

    private static int withAlpha(int rgb, int alpha) {
        // The mask drops any alpha already in rgb, e.g. withAlpha(0xC9A227, 0xD0) gives
        // 0xD0C9A227.
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }

    // Filled circle drawn as one horizontal line per row.
    private void fillCircle(GuiGraphics graphics, int cx, int cy, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            // Half-width of the row at height dy, rounded down: for radius 22 it is 22 on the
            // centre row and 0 on the top and bottom rows, which therefore have zero width.
            int span = (int) Math.sqrt(radius * radius - dy * dy);
            graphics.m_280509_(cx - span, cy + dy, cx + span, cy + dy + 1, color);
        }
    }

    private void drawCircleOutline(GuiGraphics graphics, int cx, int cy, int radius, int color) {
        // Sixty-four one-pixel dots at even angles, each rounded to the nearest pixel; for radius
        // 22, i = 0 lands at (cx + 22, cy) and i = 16 at (cx, cy + 22).
        int steps = 64;
        for (int i = 0; i < steps; i++) {
            double angle = 2.0 * Math.PI * i / steps;
            int px = cx + (int) Math.round(radius * Math.cos(angle));
            int py = cy + (int) Math.round(radius * Math.sin(angle));
            graphics.m_280509_(px, py, px + 1, py + 1, color);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 can pick a card; clicks with other buttons, outside the cards or on a
        // closed card fall through to the superclass.
        if (button == 0) {
            // The left card is tested first, and the 24-pixel gap between the cards means at most
            // one of the two tests can match.
            if (isInside(mouseX, mouseY, leftCardX(), cardY()) && crafterState == RoleCardState.OPEN) {
                selected = Role.CRAFTER;
                confirmButton.f_93623_ = true;
                return true;
            }
            if (isInside(mouseX, mouseY, rightCardX(), cardY()) && fighterState == RoleCardState.OPEN) {
                selected = Role.FIGHTER;
                confirmButton.f_93623_ = true;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y) {
        return mouseX >= x && mouseX < x + CARD_WIDTH && mouseY >= y && mouseY < y + CARD_HEIGHT;
    }

    // The screen can't be dismissed with Escape and doesn't pause the game.
    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
