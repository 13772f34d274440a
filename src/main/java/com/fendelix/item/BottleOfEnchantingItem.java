/*
 * Throwing an experience bottle that carries a stored XP amount. On use, both sides play the throw
 * sound. Only the server reads the amount from the stack and spawns the projectile with it. Both
 * sides shrink the stack and award the use stat, so the client's hand matches the server's.
 */
package com.fendelix.item;

import com.fendelix.config.BDConfig;
import com.fendelix.entity.GiftedXpBottleEntity;
import com.fendelix.registry.ModEntities;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click throws a
 * {@link com.fendelix.entity.GiftedXpBottleEntity} using the bottle's
 * {@code StoredXp} NBT (falling back to {@link BDConfig#XP_PER_BOTTLE} for
 * bottles without it).
 */
public class BottleOfEnchantingItem extends Item {

    public BottleOfEnchantingItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The pitch is 0.4 divided by a random value in 0.8..1.2, so it falls between about 0.33
        // and 0.5; a random draw of 0 gives exactly 0.5.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11870_,
                SoundSource.NEUTRAL, 0.5F, 0.4F / (RandomSource.m_216327_().m_188501_() * 0.4F + 0.8F));

        if (!level.f_46443_) {
            // The key is checked, because a tag without StoredXp (a renamed or tossed bottle) would
            // otherwise give 0.
            int xp = stack.m_41782_() && stack.m_41783_().m_128441_("StoredXp")
                    ? stack.m_41783_().m_128451_("StoredXp") : BDConfig.XP_PER_BOTTLE.get();
            GiftedXpBottleEntity bottle =
                    new GiftedXpBottleEntity(ModEntities.GIFTED_XP_BOTTLE.get(), player, level, xp);
            bottle.m_37446_(new ItemStack(this));
            // Launches from the player's current pitch and yaw, with a fixed -20 pitch offset,
            // speed 0.7 and spread 1.0.
            bottle.m_37251_(player, player.m_146909_(), player.m_146908_(), -20.0F, 0.7F, 1.0F);
            level.m_7967_(bottle);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
