/*
 * Client screen for the personal stash menu, using the same two-piece generic_54 background and
 * size arithmetic as BeyondVaultScreen, but with a fixed five rows instead of a count taken from
 * the menu.
 */
package com.fendelix.client.screen;

import com.fendelix.menu.PersonalStashMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PersonalStashScreen extends AbstractContainerScreen<PersonalStashMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("textures/gui/container/generic_54.png");

    private static final int ROWS = 5;

    public PersonalStashScreen(PersonalStashMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        // With ROWS = 5 this is 114 + 90 = 204, and the next line gives 204 - 94 = 110.
        this.f_97727_ = 114 + ROWS * 18;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_;
        int y = f_97736_;
        // The top piece is 5 * 18 + 17 = 107 tall, and the second piece starts 107 below y, so the
        // two join.
        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, ROWS * 18 + 17);
        graphics.m_280218_(TEXTURE, x, y + ROWS * 18 + 17, 0, 126, f_97726_, 96);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
