/*
 * Runs client-only setup on the mod event bus: binds the two mod menu types to their screens,
 * gives the vault compass an angle item property, and registers renderers for the two thrown
 * entities.
 */
package com.fendelix.client;

import com.fendelix.client.screen.BeyondVaultScreen;
import com.fendelix.client.screen.PersonalStashScreen;
import com.fendelix.item.VaultCompassItem;
import com.fendelix.registry.ModEntities;
import com.fendelix.registry.ModItems;
import com.fendelix.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "fendelix", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientSetup {

    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers these registrations to the main thread, since client setup events run
        // in parallel with other mods.
        event.enqueueWork(() -> {
            MenuScreens.register(ModMenus.BEYOND_VAULT.get(),
                    (menu, inventory, title) -> new BeyondVaultScreen(menu, inventory, title));
            MenuScreens.register(ModMenus.PERSONAL_STASH.get(),
                    (menu, inventory, title) -> new PersonalStashScreen(menu, inventory, title));
            // The angle value, computed by VaultCompassItem.getAngle from the stack, level and
            // holder, drives the compass model's overrides; the seed argument is ignored.
            ItemProperties.register(ModItems.VAULT_COMPASS.get(), new ResourceLocation("angle"),
                    (stack, level, entity, seed) -> VaultCompassItem.getAngle(stack, level, entity));
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ThrownItemRenderer draws each entity as a flat sprite of its item.
        event.registerEntityRenderer(ModEntities.GIFTED_XP_BOTTLE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.SIGNAL_FLARE.get(), ThrownItemRenderer::new);
    }
}
