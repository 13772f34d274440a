// Stand-in for Minecraft's SynchedEntityData: only what the mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** The values an entity defines for itself; an accessor must be defined before use. */
public class SynchedEntityData {
    /** Ids count on from the superclass's ids, so an entity never sees two accessors with one id. */
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int nextId(Class<?> type) {
        Integer known = NEXT_ID.get(type);
        if (known != null) {
            return known;
        }
        return type == Entity.class || type.getSuperclass() == null ? 0 : nextId(type.getSuperclass());
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " in " + entity.getClass());
        }
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return (T) item(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        item(key);
        values.put(key.getId(), value);
    }

    private Object item(EntityDataAccessor<?> key) {
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Unknown data item " + key.getId() + " for " + entity.getClass());
        }
        return values.get(key.getId());
    }
}
