/*
 * Registers two small miscellaneous entity types, the gifted XP bottle and the signal flare. Each
 * is built from its constructor reference only when the entity registry fills.
 */
package com.fendelix.registry;

import com.fendelix.entity.GiftedXpBottleEntity;
import com.fendelix.entity.SignalFlareEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fendelix");

    /**
     * The hitbox is 0.25 by 0.25 blocks, clients track the entity within 4 chunks, and updates are
     * sent every 10 ticks. The id given to the final build step matches the registry name.
     */
    public static final RegistryObject<EntityType<GiftedXpBottleEntity>> GIFTED_XP_BOTTLE = REGISTRY.register(
            "gifted_xp_bottle",
            () -> EntityType.Builder.<GiftedXpBottleEntity>m_20704_(GiftedXpBottleEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("gifted_xp_bottle"));

    /**
     * Same 0.25 by 0.25 size and update interval of 10 ticks as the bottle. Only the client tracking
     * range differs: 16 chunks instead of 4.
     */
    public static final RegistryObject<EntityType<SignalFlareEntity>> SIGNAL_FLARE = REGISTRY.register(
            "signal_flare",
            () -> EntityType.Builder.<SignalFlareEntity>m_20704_(SignalFlareEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(16)
                    .m_20717_(10)
                    .m_20712_("signal_flare"));

    /**
     * The class holds only static entries, and the private constructor keeps it from being
     * instantiated.
     */
    private ModEntities() {
    }
}
