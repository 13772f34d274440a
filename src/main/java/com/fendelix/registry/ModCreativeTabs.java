/*
 * Builds one creative tab whose title comes from the "itemGroup.fendelix" translation key and
 * whose icon and contents are the mod's block and items.
 */
package com.fendelix.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.f_279569_, "fendelix");

    /**
     * The icon and contents are suppliers that read ModBlocks and ModItems entries, so they
     * resolve later, not when the tab itself is registered.
     */
    public static final RegistryObject<CreativeModeTab> BEYOND_DEPENDENCY = REGISTRY.register("beyond_dependency",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.fendelix"))
                    .m_257737_(() -> new ItemStack(ModBlocks.BEYOND_VAULT.get()))
                    .m_257501_((parameters, output) -> {
                        // The order of these four accept calls sets the display order in the tab,
                        // and any item left out here does not appear in it.
                        output.m_246326_(ModBlocks.BEYOND_VAULT.get());
                        output.m_246326_(ModItems.VAULT_COMPASS.get());
                        output.m_246326_(ModItems.BOTTLE_OF_ENCHANTING.get());
                        output.m_246326_(ModItems.SIGNAL_FLARE.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
