/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.PalettedContainer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.IdMapper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

/**
 * The values of a chunk section, indexed {@code (y << 8) | (z << 4) | x}. Stored as a palette list plus the
 * indexes packed into longs ({@code 64 / bits} per long, at least 4 bits; no data for a single value).
 */
public class PalettedContainer<T> {
    private final Strategy strategy;
    /**
     * Holds each value in a plain array in this stub; the game's container keeps a palette and
     * packed indexes in memory instead.
     */
    private final Object[] values;

    private PalettedContainer(Strategy strategy) {
        this.strategy = strategy;
        this.values = new Object[strategy.size];
    }

    /** The kind of a container: how many values it holds. */
    public static class Strategy {
        /** SECTION_STATES: 16x16x16 block states */
        public static final Strategy f_188137_ = new Strategy(4);

        private final int sizeBits;
        private final int size;

        private Strategy(int sizeBits) {
            this.sizeBits = sizeBits;
            this.size = 1 << sizeBits * 3;
        }

        private int index(int x, int y, int z) {
            return (y << sizeBits | z) << sizeBits | x;
        }
    }

    /** get */
    @SuppressWarnings("unchecked")
    public T m_63087_(int x, int y, int z) {
        return (T) values[strategy.index(x, y, z)];
    }

    /** set */
    public void m_156470_(int x, int y, int z, T value) {
        values[strategy.index(x, y, z)] = value;
    }

    private static int bits(int paletteSize) {
        return paletteSize <= 1 ? 0 : Math.max(4, 32 - Integer.numberOfLeadingZeros(paletteSize - 1));
    }

    /** codecRW: reads and writes the palette form, each palette entry through the given codec. */
    public static <T> Codec<PalettedContainer<T>> m_238371_(IdMapper<T> registry, Codec<T> codec, Strategy strategy, T defaultValue) {
        return new Codec<>() {
            @Override
            public <X> DataResult<PalettedContainer<T>> parse(DynamicOps<X> ops, X input) {
                if (!(ops.convertTo(NbtOps.f_128958_, input) instanceof CompoundTag tag)) return DataResult.error(() -> "Not a compound: " + input);
                ListTag paletteTag = tag.m_128437_("palette", Tag.TAG_COMPOUND);
                if (paletteTag.isEmpty()) return DataResult.error(() -> "Missing or empty palette");
                List<T> palette = new ArrayList<>();
                for (Tag entry : paletteTag) {
                    Optional<T> value = codec.parse(NbtOps.f_128958_, entry).result();
                    if (value.isEmpty()) return DataResult.error(() -> "Unknown palette entry " + entry);
                    palette.add(value.get());
                }
                PalettedContainer<T> container = new PalettedContainer<>(strategy);
                int bits = bits(palette.size());
                if (bits == 0) {
                    java.util.Arrays.fill(container.values, palette.get(0));
                    return DataResult.success(container);
                }
                long[] data = tag.m_128467_("data");
                int perLong = 64 / bits;
                int expected = (strategy.size + perLong - 1) / perLong;
                if (data.length != expected) {
                    return DataResult.error(() -> "Invalid length given for storage, got: " + data.length + " but expected: " + expected);
                }
                long mask = (1L << bits) - 1L;
                for (int i = 0; i < strategy.size; i++) {
                    int index = (int) (data[i / perLong] >>> (i % perLong) * bits & mask);
                    if (index >= palette.size()) return DataResult.error(() -> "Palette index " + index + " out of range");
                    container.values[i] = palette.get(index);
                }
                return DataResult.success(container);
            }

            @Override
            public <X> DataResult<X> encodeStart(DynamicOps<X> ops, PalettedContainer<T> container) {
                List<Object> palette = new ArrayList<>();
                Map<Object, Integer> ids = new HashMap<>();
                int[] indexes = new int[container.values.length];
                for (int i = 0; i < indexes.length; i++) {
                    indexes[i] = ids.computeIfAbsent(container.values[i], value -> {
                        palette.add(value);
                        return palette.size() - 1;
                    });
                }
                ListTag paletteTag = new ListTag();
                for (Object value : palette) {
                    @SuppressWarnings("unchecked")
                    Optional<Tag> entry = codec.encodeStart(NbtOps.f_128958_, (T) value).result();
                    if (entry.isEmpty()) return DataResult.error(() -> "Cannot encode palette entry " + value);
                    paletteTag.add(entry.get());
                }
                CompoundTag tag = new CompoundTag();
                tag.m_128365_("palette", paletteTag);
                int bits = bits(palette.size());
                if (bits > 0) {
                    int perLong = 64 / bits;
                    long[] data = new long[(indexes.length + perLong - 1) / perLong];
                    for (int i = 0; i < indexes.length; i++) data[i / perLong] |= (long) indexes[i] << (i % perLong) * bits;
                    tag.m_128388_("data", data);
                }
                return DataResult.success(NbtOps.f_128958_.convertTo(ops, tag));
            }
        };
    }
}
