// Stand-in for Minecraft's ItemEntity: only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.put("Item", item.save(new CompoundTag())); }

    /**
     * An empty loaded stack is kept here; Minecraft discards an item entity whose loaded stack is
     * empty.
     */
    @Override
    protected void m_7378_(CompoundTag tag) { item = ItemStack.of(tag.getCompound("Item")); }

    @Override
    protected void m_8097_() {}
}
