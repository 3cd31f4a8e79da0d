/* Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** A netty buffer with the game's own wire forms on top. */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf source;

    /**
     * Wraps a netty buffer rather than extending ByteBuf as the real class does, so it cannot be
     * passed where a ByteBuf is expected.
     */
    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public ByteBuf writeByte(int value) {
        return source.writeByte(value);
    }

    public byte readByte() {
        return source.readByte();
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeFloat(float value) {
        return source.writeFloat(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    public ByteBuf writeDouble(double value) {
        return source.writeDouble(value);
    }

    public double readDouble() {
        return source.readDouble();
    }

    /** writeVarInt: seven bits a byte, low bits first, the high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte next;
        do {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too big");
            }
            next = source.readByte();
            value |= (next & 0x7F) << shift;
            shift += 7;
        } while ((next & 0x80) != 0);
        return value;
    }

    /** writeUtf: the UTF-8 length as a VarInt, then the bytes. */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (value.length() > MAX_STRING_LENGTH || bytes.length > MAX_STRING_LENGTH * 3) {
            // Throws IllegalArgumentException, where the real class throws netty's
            // EncoderException for an over-long string.
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + MAX_STRING_LENGTH + ")");
        }
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        int length = m_130242_();
        if (length < 0 || length > MAX_STRING_LENGTH * 3) {
            // Throws IllegalStateException, where the real class throws netty's DecoderException
            // for a bad or over-long length.
            throw new IllegalStateException("The received encoded string buffer length is not allowed: " + length);
        }
        String value = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
        source.skipBytes(length);
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + MAX_STRING_LENGTH + ")");
        }
        return value;
    }

    /** writeBlockPos: the packed long (26 bits x, 26 bits z, 12 bits y). */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeLong(pos.m_121878_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        long packed = source.readLong();
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() {
        return new UUID(source.readLong(), source.readLong());
    }

    /** writeNbt: NbtIo's form; null is a lone end-tag byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            source.writeByte(0);
            return this;
        }
        try {
            NbtIo.m_128941_(tag, new DataOutputStream(new ByteBufOutputStream(source)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        int start = source.readerIndex();
        if (source.readByte() == 0) {
            return null;
        }
        source.readerIndex(start);
        try {
            // Reads with no byte quota, while the real readNbt limits a compound to 2097152 bytes
            // through an NbtAccounter.
            return NbtIo.m_128928_(new DataInputStream(new ByteBufInputStream(source)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }
}
