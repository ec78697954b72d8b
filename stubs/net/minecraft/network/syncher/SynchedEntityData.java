// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

/**
 * The values an entity shares with clients. Client and server run in one process here, so the
 * values are simply kept in a map by accessor id.
 */
public class SynchedEntityData {
    // Ids are unique across all classes, so a subclass never clashes with its parents.
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    /** define: sets the starting value; each accessor once per entity */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.m_135015_() + " in " + entity.getClass().getSimpleName());
        }
        values.put(accessor.m_135015_(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.m_135015_())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.m_135015_() + " for " + entity.getClass().getSimpleName());
        }
        return (T) values.get(accessor.m_135015_());
    }

    /**
     * set: a changed value is kept and the entity told (onSyncedDataUpdated), as a client is told
     * when the server's value reaches it.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.m_135015_())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.m_135015_() + " for " + entity.getClass().getSimpleName());
        }
        if (!Objects.equals(values.put(accessor.m_135015_(), value), value)) {
            entity.m_7350_(accessor);
        }
    }
}
