/*
 * Drives the personal stash end to end through the vault screen. The server player right-clicks a
 * vault, the client screen's "Personal stash" button is clicked, and the client screen and the
 * server menu that opened are both checked. The test moves items into the stash, closes it and
 * reopens it. This shows that a stash holding items is kept in the player's role data and that an
 * emptied one is cleared.
 */
package com.fendelix;

import static com.fendelix.TestGame.click;
import static com.fendelix.TestGame.count;
import static com.fendelix.TestGame.loginAs;
import static com.fendelix.TestGame.startServer;
import static com.fendelix.TestGame.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fendelix.capability.RoleCapability;
import com.fendelix.client.screen.PersonalStashScreen;
import com.fendelix.menu.PersonalStashMenu;
import com.fendelix.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J11: the personal stash, opened from the vault screen. */
class PersonalStashTest {

    private final MinecraftServer server = startServer();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Right-clicking the vault at (1, 64, 0) opens the vault screen. The button click then has to
     * swap it for the stash screen on the client and for a PersonalStashMenu on the server.
     */
    private static PersonalStashMenu openStash(ServerPlayer dev) {
        useOn(dev, new BlockPos(1, 64, 0));
        click(Minecraft.getInstance().f_91080_, "Personal stash");
        assertInstanceOf(PersonalStashScreen.class, Minecraft.getInstance().f_91080_);
        return assertInstanceOf(PersonalStashMenu.class, dev.containerMenu);
    }

    @Test
    void stashOfTheOtherRoleKeepsWhatIsLeftInIt() {
        var dev = loginAs(server, "Dev", Role.CRAFTER);
        var data = RoleCapability.get(dev);
        server.overworld().setBlock(new BlockPos(1, 64, 0), ModBlocks.BEYOND_VAULT.get().defaultBlockState(), 3);
        // Puts 5 items in the first hotbar slot, which is menu slot 41 + 27 = 68.
        dev.getInventory().items.set(0, new ItemStack(Items.f_42613_, 5));

        var menu = openStash(dev);
        // The stash's 41 slots come first, then the player's 27 inventory slots and 9 hotbar
        // slots, for 77 in all.
        assertEquals(41 + 36, menu.f_38839_.size());
        // The hotbar is the last row, after the 41 stash and 27 inventory slots.
        menu.clicked(41 + 27, 0, ClickType.QUICK_MOVE, dev);
        // Closing the screen is what stores the stash. For this crafter it is kept under the
        // fighter role.
        Minecraft.getInstance().f_91080_.m_7379_();
        assertNotNull(data.getStash(Role.FIGHTER));

        menu = openStash(dev);
        // On reopening, the 5 items are back in stash slot 0.
        assertEquals(5, menu.m_38853_(0).m_7993_().m_41613_());
        menu.clicked(0, 0, ClickType.QUICK_MOVE, dev);
        Minecraft.getInstance().f_91080_.m_7379_();
        // Once everything has been taken out and the screen closed, the stored stash is null
        // again.
        assertNull(data.getStash(Role.FIGHTER));
        assertEquals(5, count(dev, Items.f_42613_));
    }
}
