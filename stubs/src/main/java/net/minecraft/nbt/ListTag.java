/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type; the type is set by the first element. */
public class ListTag extends AbstractList<Tag> implements Tag {
    /** getInt: 0 unless the element is an int. */
    public int m_128763_(int i) {
        return get(i) instanceof ValueTag v && v.id == 3 ? v.number().intValue() : 0;
    }

    private final List<Tag> list = new ArrayList<>();
    private byte type;

    /** The element type id, 0 while empty. */
    byte elementType() {
        return list.isEmpty() ? 0 : type;
    }

    private void check(Tag tag) {
        if (tag.m_7060_() == 0 || (!list.isEmpty() && tag.m_7060_() != type)) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        }
        type = tag.m_7060_();
    }

    @Override
    public Tag get(int i) {
        return list.get(i);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void add(int i, Tag tag) {
        check(tag);
        list.add(i, tag);
    }

    @Override
    public Tag set(int i, Tag tag) {
        if (list.size() > 1 || i != 0) check(tag);
        else type = tag.m_7060_();
        return list.set(i, tag);
    }

    @Override
    public Tag remove(int i) {
        return list.remove(i);
    }

    /** getCompound: an empty compound when the element is not one. */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getFloat: 0 when the element is not a float. */
    public float m_128775_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof ValueTag v && v.id == 5 ? v.number().floatValue() : 0.0F;
    }

    /** getDouble: 0 when the element is not a double. */
    public double m_128772_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof ValueTag v && v.id == 6 ? v.number().doubleValue() : 0.0;
    }

    /** getString: the string of a string element, else the element's SNBT, else "". */
    public String m_128778_(int i) {
        if (i < 0 || i >= list.size()) return "";
        Tag tag = list.get(i);
        return tag instanceof StringTag s ? s.m_7916_() : tag.toString();
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return copy;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(list.size());
        for (Tag tag : list) tag.m_6434_(out);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) b.append(i > 0 ? "," : "").append(list.get(i));
        return b.append(']').toString();
    }
}
