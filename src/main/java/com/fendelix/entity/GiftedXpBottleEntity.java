package com.fendelix.entity;

import com.fendelix.config.BDConfig;
import com.fendelix.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown gifted Bottle o' Enchanting that carries a fixed XP amount: on
 * impact it releases that xp as experience orbs at the hit point. The amount
 * defaults to the configured value and is saved with the entity.
 */
public class GiftedXpBottleEntity extends ThrowableItemProjectile {

    /**
     * Read from config when the field initializer runs, so a bottle that is loaded from a save
     * gets this value first and then the stored one replaces it.
     */
    private int xp = BDConfig.XP_PER_BOTTLE.get();

    public GiftedXpBottleEntity(EntityType<? extends GiftedXpBottleEntity> type, Level level) {
        super(type, level);
    }

    public GiftedXpBottleEntity(EntityType<? extends GiftedXpBottleEntity> type,
                                LivingEntity thrower, Level level, int xp) {
        super(type, thrower, level);
        this.xp = xp;
    }

    @Override
    protected Item m_7881_() {
        return ModItems.BOTTLE_OF_ENCHANTING.get();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (m_9236_() instanceof ServerLevel sl) {
            // the bottle-break effect + sound, tinted orange-gold
            sl.m_46796_(2002, m_20183_(), 0xFFAA00);
            // Orbs are spawned only on the server, so the xp is paid out once per impact and never
            // a second time on the client.
            ExperienceOrb.m_147082_(sl, m_20182_(), xp);
            // Removal sits inside the server branch, so on the client the entity stays until the
            // server tells it to go.
            m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BDXp", xp);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag with no BDXp entry reads back as 0, and the bottle then releases no xp.
        xp = tag.m_128451_("BDXp");
    }
}
