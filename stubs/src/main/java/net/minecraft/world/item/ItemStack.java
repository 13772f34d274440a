// Stand-in for Minecraft's ItemStack: only what the mod calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, null);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this(item == null ? null : item.m_5456_(), count, null); }

    private ItemStack(Item item, int count, CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.tag = tag;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }

    public boolean isEmpty() { return m_41619_(); }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) { m_41764_(count + amount); }

    public void m_41774_(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? EMPTY : new ItemStack(item, count, tag == null ? null : tag.copy());
    }

    public ItemStack copy() { return m_41777_(); }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    /**
     * Only the stack size is checked; the game also counts a damaged, damageable item as not
     * stackable.
     */
    public boolean isStackable() { return getMaxStackSize() > 1; }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (this == EMPTY) {
            return new CompoundTag();
        }
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void setTag(CompoundTag tag) {
        if (this != EMPTY) {
            this.tag = tag;
        }
    }

    public String getDescriptionId() { return m_41720_().getDescriptionId(); }

    public Component m_41786_() {
        // The stored name is read back as plain literal text; the game parses it as component
        // JSON.
        return m_41788_() ? Component.m_237113_(tag.m_128469_("display").m_128461_("Name")) : m_41720_().getName(this);
    }

    public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128441_("Name"); }

    public ItemStack setHoverName(Component name) {
        CompoundTag root = m_41784_();
        CompoundTag display = root.m_128469_("display");
        // The name is written as plain text from getString, where the game writes the whole
        // component as JSON, so styling is lost and names saved by either side do not read the
        // same in the other.
        display.m_128359_("Name", name.getString());
        root.m_128365_("display", display);
        return this;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) {
            return a.m_41619_() && b.m_41619_();
        }
        return a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", BuiltInRegistries.ITEM.m_7981_(m_41720_()).toString());
        out.putByte("Count", (byte) m_41613_());
        if (tag != null) {
            out.m_128365_("tag", tag.copy());
        }
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        String id = in.m_128461_("id");
        Item item = id.isEmpty() ? null : BuiltInRegistries.ITEM.get(new ResourceLocation(id));
        if (item == null || item == Items.AIR) {
            return EMPTY;
        }
        CompoundTag tag = in.m_128441_("tag") ? in.m_128469_("tag").copy() : null;
        return new ItemStack(item, in.getByte("Count"), tag);
    }

    @Override
    public String toString() { return m_41613_() + " " + BuiltInRegistries.ITEM.m_7981_(m_41720_()); }
}
