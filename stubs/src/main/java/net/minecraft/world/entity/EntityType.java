// Stand-in for Minecraft's EntityType: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", ExperienceOrb::new, 0.5F);
    public static final EntityType<Horse> HORSE = register("horse", Horse::new, 1.6F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F);
    public static final EntityType<Cow> COW = register("cow", Cow::new, 1.4F);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 1.95F);
    // Players are saved by the player list, not with the level.
    public static final EntityType<Player> PLAYER = register("player", null, 1.8F);

    final float height;
    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory, float height) {
        this.factory = factory;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float height) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(factory, height));
    }

    public boolean canSerialize() { return factory != null; }
    /**
     * PLAYER's factory is null here, so calling this on it throws; Minecraft's player type returns
     * null from create.
     */
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    // Keeps the factory and the height, for the eye height.
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped here; Minecraft's built type keeps it.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.height = height;
            return this;
        }

        /**
         * Both arguments are ignored here; Minecraft's builder keeps them for the type it builds.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, height); }
    }
}
