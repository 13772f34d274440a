/*
 * Bootstraps the mod. The constructor attaches each deferred registry to the mod event bus and
 * registers the config. It then adds two listeners: network registration waits for common setup,
 * and RoleCapability::register is left to handle its own event.
 */
package com.fendelix;

import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.network.ModNetwork;
import com.fendelix.registry.ModBlockEntities;
import com.fendelix.registry.ModBlocks;
import com.fendelix.registry.ModCreativeTabs;
import com.fendelix.registry.ModEntities;
import com.fendelix.registry.ModItems;
import com.fendelix.registry.ModMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point.
 */
@Mod(FendeLix.MODID)
public class FendeLix {

    public static final String MODID = "fendelix";

    public FendeLix() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These registries are attached in the constructor, before the bus fires its registration
        // events. Attached any later, their entries would be missed.
        ModItems.REGISTRY.register(modBus);
        ModBlocks.REGISTRY.register(modBus);
        ModBlocks.ITEM_REGISTRY.register(modBus);
        ModBlockEntities.REGISTRY.register(modBus);
        ModEntities.REGISTRY.register(modBus);
        ModMenus.REGISTRY.register(modBus);
        ModCreativeTabs.REGISTRY.register(modBus);

        BDConfig.register();

        modBus.addListener(this::commonSetup);
        modBus.addListener(RoleCapability::register);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // This runs only once common setup fires, not while the mod is being constructed.
        ModNetwork.register();
    }
}
