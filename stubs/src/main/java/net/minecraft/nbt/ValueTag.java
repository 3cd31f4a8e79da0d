/* Stand-in for Minecraft 1.20.1's numeric and array tags of net.minecraft.nbt (ByteTag to LongArrayTag, ids 1-7, 11, 12) in one class (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

final class ValueTag implements Tag {
    final byte id;
    final Object value;

    ValueTag(int id, Object value) {
        this.id = (byte) id;
        this.value = value;
    }

    Number number() {
        return (Number) value;
    }

    @Override
    public byte m_7060_() {
        return id;
    }

    @Override
    public Tag m_6426_() {
        return switch (id) {
            case 7 -> new ValueTag(id, ((byte[]) value).clone());
            case 11 -> new ValueTag(id, ((int[]) value).clone());
            case 12 -> new ValueTag(id, ((long[]) value).clone());
            default -> this;
        };
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(number().byteValue());
            case 2 -> out.writeShort(number().shortValue());
            case 3 -> out.writeInt(number().intValue());
            case 4 -> out.writeLong(number().longValue());
            case 5 -> out.writeFloat(number().floatValue());
            case 6 -> out.writeDouble(number().doubleValue());
            case 7 -> {
                out.writeInt(((byte[]) value).length);
                out.write((byte[]) value);
            }
            case 11 -> {
                out.writeInt(((int[]) value).length);
                for (int i : (int[]) value) out.writeInt(i);
            }
            default -> {
                out.writeInt(((long[]) value).length);
                for (long l : (long[]) value) out.writeLong(l);
            }
        }
    }

    /** Reads the payload of any tag type. */
    static Tag read(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tag too deep");
        switch (id) {
            case 1: return new ValueTag(id, in.readByte());
            case 2: return new ValueTag(id, in.readShort());
            case 3: return new ValueTag(id, in.readInt());
            case 4: return new ValueTag(id, in.readLong());
            case 5: return new ValueTag(id, in.readFloat());
            case 6: return new ValueTag(id, in.readDouble());
            case 7: {
                byte[] a = new byte[in.readInt()];
                in.readFully(a);
                return new ValueTag(id, a);
            }
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                ListTag list = new ListTag();
                byte type = in.readByte();
                int size = in.readInt();
                for (int i = 0; i < size; i++) list.add(read(type, in, depth + 1));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte type; (type = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    tag.m_128365_(key, read(type, in, depth + 1));
                }
                return tag;
            }
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new ValueTag(id, a);
            }
            case 12: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new ValueTag(id, a);
            }
            default: throw new IOException("Invalid NBT tag type " + id);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Boxed values are compared with equals, so a float or double NaN equals itself and 0.0
        // differs from -0.0 here, unlike the real FloatTag and DoubleTag, which compare with ==.
        return o instanceof ValueTag t && t.id == id && Arrays.deepEquals(new Object[] {value}, new Object[] {t.value});
    }

    @Override
    public int hashCode() {
        // Always 31 more than the real tag's hash, since deepHashCode of a one-element array is 31
        // plus the element's hash: an int tag of 5 hashes to 36 here and to 5 in the real IntTag.
        return Arrays.deepHashCode(new Object[] {value});
    }

    /** SNBT form. */
    @Override
    public String toString() {
        return switch (id) {
            case 1 -> value + "b";
            case 2 -> value + "s";
            case 3 -> value.toString();
            case 4 -> value + "L";
            case 5 -> value + "f";
            case 6 -> value + "d";
            case 7 -> array("B;", ((byte[]) value).length, i -> ((byte[]) value)[i] + "B");
            case 11 -> array("I;", ((int[]) value).length, i -> String.valueOf(((int[]) value)[i]));
            default -> array("L;", ((long[]) value).length, i -> ((long[]) value)[i] + "L");
        };
    }

    private static String array(String prefix, int n, java.util.function.IntFunction<String> item) {
        StringBuilder b = new StringBuilder("[").append(prefix);
        for (int i = 0; i < n; i++) b.append(i > 0 ? "," : "").append(item.apply(i));
        return b.append(']').toString();
    }
}
