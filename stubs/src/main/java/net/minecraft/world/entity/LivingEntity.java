// Stand-in for Minecraft's LivingEntity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22276_, 20.0);
    }

    protected void defineAttribute(Attribute attribute, double baseValue) {
        attributes.put(attribute, new AttributeInstance(baseValue));
        if (attribute == Attributes.f_22276_) {
            health = (float) baseValue;
        }
    }

    @Override
    protected void m_8097_() {}
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float getHealth() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public final float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
        CompoundTag bases = new CompoundTag();
        // Saved as one compound keyed by attribute id; Minecraft saves a list of compounds with
        // Name and Base entries plus modifiers.
        attributes.forEach((attribute, instance) -> bases.putDouble(id(attribute), instance.m_22115_()));
        tag.put("Attributes", bases);
    }

    // Attributes first, so the health is held to the saved maximum.
    @Override
    protected void m_7378_(CompoundTag tag) {
        CompoundTag bases = tag.getCompound("Attributes");
        attributes.forEach((attribute, instance) -> {
            if (bases.contains(id(attribute))) {
                instance.m_22100_(bases.getDouble(id(attribute)));
            }
        });
        // A tag without Health sets health to 0 here; Minecraft leaves the health unchanged then.
        m_21153_(tag.getFloat("Health"));
    }

    private static String id(Attribute attribute) { return BuiltInRegistries.ATTRIBUTE.m_7981_(attribute).toString(); }
}
