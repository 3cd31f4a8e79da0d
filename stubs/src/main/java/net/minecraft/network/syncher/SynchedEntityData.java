/* Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.SynchedEntityData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** The entity's synced values by accessor id; ids count up per class, after the super classes' ids. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(net.minecraft.world.entity.Entity entity) {
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_IDS.containsKey(owner)) {
            id = LAST_IDS.get(owner) + 1;
        } else {
            id = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_IDS.containsKey(c)) {
                    id = LAST_IDS.get(c) + 1;
                    break;
                }
            }
        }
        LAST_IDS.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id()))
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        values.put(key.id(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id()))
            throw new IllegalArgumentException("Unknown data key " + key.id());
        return (T) values.get(key.id());
    }

    /**
     * This stub only stores the value, unlike Minecraft, which flags a changed value for syncing
     * and calls the entity's onSyncedDataUpdated.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.id(), value);
    }
}
