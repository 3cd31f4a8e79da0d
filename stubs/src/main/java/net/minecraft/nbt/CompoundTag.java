/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named tags. Typed getters give 0, "", false or an empty tag when the key is missing or of another type. */
public class CompoundTag implements Tag {
    /**
     * Iteration follows insertion order here, so getAllKeys, the binary write and the SNBT text
     * list keys as they were put; Minecraft's CompoundTag keeps its tags in a HashMap with no set
     * order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** get */
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** putShort */
    public void m_128376_(String key, short value) {
        tags.put(key, new ValueTag(2, value));
    }

    /** putLongArray */
    public void m_128388_(String key, long[] value) {
        tags.put(key, new ValueTag(12, value));
    }

    /** getLongArray */
    public long[] m_128467_(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value instanceof long[] value ? value : new long[0];
    }

    /** put */
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean v) {
        tags.put(key, new ValueTag(1, (byte) (v ? 1 : 0)));
    }

    /** putInt */
    public void m_128405_(String key, int v) {
        tags.put(key, new ValueTag(3, v));
    }

    /** putByte */
    public void m_128344_(String key, byte v) {
        tags.put(key, new ValueTag(1, v));
    }

    /** putLong */
    public void m_128356_(String key, long v) {
        tags.put(key, new ValueTag(4, v));
    }

    /** putFloat */
    public void m_128350_(String key, float v) {
        tags.put(key, new ValueTag(5, v));
    }

    /** putDouble */
    public void m_128347_(String key, double v) {
        tags.put(key, new ValueTag(6, v));
    }

    /** putString */
    public void m_128359_(String key, String v) {
        tags.put(key, StringTag.m_129297_(v));
    }

    /** putIntArray */
    public void m_128385_(String key, int[] v) {
        tags.put(key, new ValueTag(11, v));
    }

    /** putUUID: four ints, most significant first. */
    public void m_128362_(String key, UUID id) {
        tags.put(key, NbtUtils.m_129226_(id));
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return tags.get(key) instanceof ValueTag v && v.id == 11 && ((int[]) v.value).length == 4;
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        return NbtUtils.m_129233_(tags.get(key));
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains(key, type): type 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) return false;
        int id = tag.m_7060_();
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    private Number number(String key) {
        return tags.get(key) instanceof ValueTag v && v.id >= 1 && v.id <= 6 ? v.number() : 0;
    }

    /** getByte */
    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    /** getInt */
    public int m_128451_(String key) {
        return number(key).intValue();
    }

    /** getLong */
    public long m_128454_(String key) {
        return number(key).longValue();
    }

    /** getFloat */
    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    /** getDouble */
    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** getString */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
    }

    /** getCompound */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: empty unless the key holds a list of the given element type (or an empty list). */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type)) {
            return list;
        }
        return new ListTag();
    }

    /** getAllKeys */
    public java.util.Set<String> m_128431_() {
        return tags.keySet();
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** merge: other's entries copied in, compounds merged recursively. */
    public CompoundTag m_128391_(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            if (e.getValue() instanceof CompoundTag c && tags.get(e.getKey()) instanceof CompoundTag mine) {
                mine.m_128391_(c);
            } else {
                tags.put(e.getKey(), e.getValue().m_6426_());
            }
        }
        return this;
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().m_6434_(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /** SNBT form. */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Keys are printed in insertion order; Minecraft's SNBT writer sorts the keys first, so
        // the same tag can print differently in this stub.
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (b.length() > 1) b.append(',');
            String k = e.getKey();
            // A key that needs quoting always gets double quotes here; Minecraft switches to
            // single quotes when the key contains a double quote.
            b.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.m_129297_(k).toString()).append(':').append(e.getValue());
        }
        return b.append('}').toString();
    }
}
