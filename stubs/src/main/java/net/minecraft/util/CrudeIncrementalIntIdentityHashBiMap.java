/* Stand-in for Minecraft 1.20.1's net.minecraft.util.CrudeIncrementalIntIdentityHashBiMap (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** Values by identity with ids handed out in the order they are added. */
public class CrudeIncrementalIntIdentityHashBiMap<T> {
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public CrudeIncrementalIntIdentityHashBiMap(int initialCapacity) {
    }

    /** getId: -1 when absent */
    public int m_7447_(T value) {
        return ids.getOrDefault(value, -1);
    }

    /** byId: null when no value has the id */
    public T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    /** add: the next id */
    public int m_13569_(T value) {
        ids.put(value, byId.size());
        byId.add(value);
        return byId.size() - 1;
    }

    /** clear */
    public void m_13554_() {
        ids.clear();
        byId.clear();
    }

    /** size */
    public int m_13562_() {
        return ids.size();
    }
}
