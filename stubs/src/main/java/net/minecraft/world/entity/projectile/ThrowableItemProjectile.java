// Stand-in for Minecraft's ThrowableItemProjectile: only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter,
            Level level) {
        super(type, shooter, level);
    }

    protected abstract Item m_7881_();

    /**
     * Keeps the full count and is never saved; Minecraft keeps a one-item copy and saves it under
     * Item.
     */
    public void m_37446_(ItemStack stack) { item = stack.m_41777_(); }

    @Override
    public ItemStack m_7846_() { return item.m_41619_() ? new ItemStack(m_7881_()) : item; }
}
