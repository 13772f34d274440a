/*
 * Registers the vault and personal stash menu types, each with a factory that rebuilds the menu on
 * the client from network data.
 */
package com.fendelix.registry;

import com.fendelix.menu.BeyondVaultMenu;
import com.fendelix.menu.PersonalStashMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "fendelix");

    /**
     * IForgeMenuType.create passes the window id, the player inventory and the extra buffer
     * written by the server to fromNetwork. The server must therefore write that buffer in the
     * same order fromNetwork reads it.
     */
    public static final RegistryObject<MenuType<BeyondVaultMenu>> BEYOND_VAULT = REGISTRY.register("beyond_vault",
            () -> IForgeMenuType.create(BeyondVaultMenu::fromNetwork));
    public static final RegistryObject<MenuType<PersonalStashMenu>> PERSONAL_STASH = REGISTRY.register("personal_stash",
            () -> IForgeMenuType.create(PersonalStashMenu::fromNetwork));

    private ModMenus() {
    }
}
