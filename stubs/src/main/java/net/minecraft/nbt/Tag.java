/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** An NBT value. Ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[]. */
public interface Tag {
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** write: the payload in NBT's binary form. */
    void m_6434_(DataOutput out) throws IOException;
}
