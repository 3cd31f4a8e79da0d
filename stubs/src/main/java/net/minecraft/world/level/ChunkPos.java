/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ChunkPos (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A 16x16 column of blocks by its chunk coordinates. */
public class ChunkPos {
    /** x */
    public final int f_45578_;
    /** z */
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** From the packed form of {@link #m_45588_}. */
    public ChunkPos(long packed) {
        this((int) packed, (int) (packed >> 32));
    }

    /** asLong */
    public static long m_45589_(int x, int z) {
        return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32;
    }

    /** toLong */
    public long m_45588_() {
        return m_45589_(f_45578_, f_45579_);
    }

    /** getRegionX */
    public int m_45610_() {
        return f_45578_ >> 5;
    }

    /** getRegionZ */
    public int m_45612_() {
        return f_45579_ >> 5;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkPos pos && pos.f_45578_ == f_45578_ && pos.f_45579_ == f_45579_;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(m_45588_());
    }

    @Override
    public String toString() {
        return "[" + f_45578_ + ", " + f_45579_ + "]";
    }
}
