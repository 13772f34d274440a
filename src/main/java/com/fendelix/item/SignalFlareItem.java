/*
 * Throwing a coloured flare: the server picks the colour from the stack's Color tag, spawns the
 * flare entity and plays the throw sound, while both sides consume one item.
 */
package com.fendelix.item;

import com.fendelix.entity.SignalFlareEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-click throws a {@link SignalFlareEntity}, using the colour stored in
 * the stack NBT, or orange when none is stored.
 */
public class SignalFlareItem extends Item {

    public SignalFlareItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // The key is checked first, so a stack whose tag lacks Color still gets orange rather
            // than a colour of 0.
            int color = stack.m_41782_() && stack.m_41783_().m_128441_("Color")
                    ? stack.m_41783_().m_128451_("Color")
                    : DyeColor.ORANGE.m_41071_();

            level.m_7967_(new SignalFlareEntity(level, player, color));
            // A null player argument makes the sound reach every nearby listener, the thrower
            // included, since only the server plays it.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11932_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }

        stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
