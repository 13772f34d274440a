/*
 * Client screen for a vault menu whose height follows the menu's getVaultSize, with a column of
 * buttons that each send one packet over ModNetwork.CHANNEL: open the personal stash, request a
 * swap, or solo switch. A static requester name, set through setPendingSwap and shared by every
 * instance, decides whether m_7856_ also adds the Accept and Decline buttons; both buttons clear
 * it after sending their packet. The background is drawn in two pieces so that the slot area grows
 * with the row count.
 */
package com.fendelix.client.screen;

import com.fendelix.menu.BeyondVaultMenu;
import com.fendelix.network.ModNetwork;
import com.fendelix.network.OpenStashC2S;
import com.fendelix.network.SoloSwitchC2S;
import com.fendelix.network.SwapActionC2S;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BeyondVaultScreen extends AbstractContainerScreen<BeyondVaultMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("textures/gui/container/generic_54.png");

    /** Name of the player with a pending swap request; while set, Accept/Decline buttons are shown. */
    @Nullable
    private static String pendingSwapRequester = null;

    /**
     * Only sets the field; the Accept/Decline pair follows the change the next time m_7856_ runs.
     */
    public static void setPendingSwap(@Nullable String requesterName) {
        pendingSwapRequester = requesterName;
    }

    private final int rows;

    public BeyondVaultScreen(BeyondVaultMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Rows of nine slots, the last one partial; a size under 9 still gets one row so the layout
        // never collapses, e.g. 27 slots gives 3 rows and 30 gives 4.
        this.rows = Math.max(1, (menu.getVaultSize() + 8) / 9);
        this.f_97726_ = 176;
        // For the 3 rows of a 27-slot vault this is 114 + 54 = 168, and the next line gives 168 -
        // 94 = 74; each extra row adds 18 to both.
        this.f_97727_ = 114 + rows * 18;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // One column starting 6 pixels past f_97735_ plus the 176 width, each button 100 by 20 and
        // spaced 24 apart; the Accept/Decline pair starts at 78 rather than 72, which leaves an
        // extra 6-pixel gap.
        int buttonX = f_97735_ + f_97726_ + 6;
        int buttonY = f_97736_;

        this.m_142416_(
                Button.m_253074_(Component.m_237115_("gui.fendelix.personal_stash"),
                        b -> ModNetwork.CHANNEL.sendToServer(new OpenStashC2S()))
                        .m_252987_(buttonX, buttonY, 100, 20)
                        .m_253136_());

        this.m_142416_(
                Button.m_253074_(Component.m_237115_("gui.fendelix.request_swap"),
                        b -> ModNetwork.CHANNEL.sendToServer(new SwapActionC2S(SwapActionC2S.Action.REQUEST)))
                        .m_252987_(buttonX, buttonY + 24, 100, 20)
                        .m_253136_());

        this.m_142416_(
                Button.m_253074_(Component.m_237115_("gui.fendelix.solo_switch"),
                        b -> ModNetwork.CHANNEL.sendToServer(new SoloSwitchC2S()))
                        .m_252987_(buttonX, buttonY + 48, 100, 20)
                        .m_253136_());

        if (pendingSwapRequester != null) {
            this.m_142416_(
                    Button.m_253074_(Component.m_237110_("gui.fendelix.accept_swap", pendingSwapRequester),
                            b -> {
                                ModNetwork.CHANNEL.sendToServer(new SwapActionC2S(SwapActionC2S.Action.ACCEPT));
                                // Cleared so that a later m_7856_ call does not add the pair again
                                // for a request that has already been answered.
                                pendingSwapRequester = null;
                                this.m_7379_();
                            })
                            .m_252987_(buttonX, buttonY + 78, 100, 20)
                            .m_253136_());
            this.m_142416_(
                    Button.m_253074_(Component.m_237115_("gui.fendelix.decline_swap"),
                            b -> {
                                ModNetwork.CHANNEL.sendToServer(new SwapActionC2S(SwapActionC2S.Action.DECLINE));
                                pendingSwapRequester = null;
                                this.m_169413_();
                                // With the requester now null, this pass adds only the first three
                                // buttons.
                                this.m_7856_();
                            })
                            .m_252987_(buttonX, buttonY + 102, 100, 20)
                            .m_253136_());
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_;
        int y = f_97736_;
        // The top piece is rows * 18 + 17 tall (71 for 3 rows), and the second piece is placed at
        // that same offset below y with a fixed 96 and 126, so the pieces meet whatever the row
        // count.
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, rows * 18 + 17);
        graphics.m_280218_(TEXTURE, x, y + rows * 18 + 17, 0, 126, f_97726_, 96);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
