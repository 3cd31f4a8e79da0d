/*
 * Reads a mushroom kingdom map shipped as resources in region file format without loading it into
 * a world. readChunk seeks to one chunk through the region header, while findEntity and
 * findBlockEntities load whole region files into memory and walk their headers; all three decode
 * chunk data through readPayload. blockAt decodes the block palettes of a chunk on its first
 * lookup and keeps them in SECTIONS until clearCache is called. version reads an optional
 * version.txt once and caches the result.
 */
package dorlevia.legendary_additions.level;

import com.mojang.serialization.Codec;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.PalettedContainer;

import dorlevia.legendary_additions.LegendaryAdditions;

public class BundledMushroomKingdom {
    public static final String RESOURCE_ROOT = "/mushroom_kingdom_world/";
    /**
     * findEntity scans only these files, while findBlockEntities builds file names from its chunk
     * range.
     */
    public static final String[] REGION_FILES = {"r.-1.-1.mca", "r.-1.0.mca", "r.0.-1.mca", "r.0.0.mca"};
    /**
     * Used when version.txt is absent or cannot be parsed.
     */
    public static final int LEGACY_VERSION = 1;

    // Decodes the "block_states" compound of a stored chunk section.
    private static final Codec<PalettedContainer<BlockState>> BLOCK_STATES = PalettedContainer.m_238371_(
            Block.f_49791_, BlockState.f_61039_, PalettedContainer.Strategy.f_188137_,
            Blocks.f_50016_.m_49966_());

    /**
     * Keyed by the long from ChunkPos.m_45588_; each value maps section Y to its decoded
     * container. A chunk with no stored data caches an empty map, so it is not read again.
     */
    private static final Map<Long, Map<Integer, PalettedContainer<BlockState>>> SECTIONS = new HashMap<>();
    /**
     * -1 means version.txt has not been read yet.
     */
    private static int version = -1;

    /**
     * Returns null when the resource does not exist; every caller checks for that.
     */
    public static InputStream open(String folder, String file) {
        return BundledMushroomKingdom.class.getResourceAsStream(RESOURCE_ROOT + folder + "/" + file);
    }

    public static int version() {
        if (version >= 0) {
            return version;
        }

        // Set before reading so that a failed read leaves the legacy value cached and is not
        // retried.
        version = LEGACY_VERSION;
        try (InputStream in = BundledMushroomKingdom.class.getResourceAsStream(RESOURCE_ROOT + "version.txt")) {
            if (in != null) {
                String content = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                version = Integer.parseInt(content);
            }
        } catch (IOException | NumberFormatException e) {
            LegendaryAdditions.LOGGER.warn("Could not read the bundled mushroom kingdom map version", e);
        }
        return version;
    }

    public static CompoundTag readChunk(String folder, int chunkX, int chunkZ) {
        // The shift is a floor division by 32 that also works for negatives: chunk -1 lies in
        // region -1, chunk 33 in region 1.
        String file = "r." + (chunkX >> 5) + "." + (chunkZ >> 5) + ".mca";
        try (InputStream raw = open(folder, file)) {
            if (raw == null) {
                return null;
            }
            DataInputStream in = new DataInputStream(new BufferedInputStream(raw));
            // Header slot of the chunk, e.g. chunk (33, -2) gives 1 + 30 * 32 = 961.
            int index = (chunkX & 31) + (chunkZ & 31) * 32;
            in.skipNBytes(index * 4L);
            // Each 4-byte entry holds the sector offset in its top three bytes; the shift drops
            // the low byte.
            int sector = in.readInt() >>> 8;
            if (sector == 0) {
                // The chunk is not stored in this region file.
                return null;
            }
            // The stream already sits past this entry, so only the rest of the distance to the
            // sector is skipped, e.g. index 961 and sector 2 give 8192 - 3848 = 4344 bytes.
            in.skipNBytes(sector * 4096L - (index + 1) * 4L);
            return readPayload(in);
        } catch (IOException e) {
            LegendaryAdditions.LOGGER.warn("Could not read bundled mushroom kingdom chunk {} {} in {}", chunkX, chunkZ, folder, e);
            return null;
        }
    }

    /**
     * Returns the first entity tag the filter accepts, searching files in REGION_FILES order and
     * chunks in header order, or null if none matches.
     */
    public static CompoundTag findEntity(Predicate<CompoundTag> filter) {
        for (String file : REGION_FILES) {
            byte[] bytes;
            try (InputStream in = open("entities", file)) {
                if (in == null) {
                    continue;
                }
                bytes = in.readAllBytes();
            } catch (IOException e) {
                continue;
            }
            // A file shorter than 8192 bytes cannot hold the two 4096-byte header tables and is
            // skipped.
            if (bytes.length < 8192) {
                continue;
            }
            ByteBuffer header = ByteBuffer.wrap(bytes);
            for (int index = 0; index < 1024; index++) {
                // Sector number times 4096 gives the byte offset, e.g. sector 3 starts at byte
                // 12288.
                int offset = (header.getInt(index * 4) >>> 8) * 4096;
                // At least 5 bytes are needed for the length and the compression byte that
                // readPayload reads first.
                if (offset == 0 || offset + 5 > bytes.length) {
                    continue;
                }
                try {
                    CompoundTag chunk = readPayload(new DataInputStream(
                            new ByteArrayInputStream(bytes, offset, bytes.length - offset)));
                    if (chunk == null) {
                        continue;
                    }
                    ListTag entities = chunk.m_128437_("Entities", Tag.TAG_COMPOUND);
                    for (int i = 0; i < entities.size(); i++) {
                        CompoundTag entity = entities.m_128728_(i);
                        if (filter.test(entity)) {
                            return entity.m_6426_();
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Chunk bounds are inclusive; every region file touching the range is read and its chunks are
     * limited to the range.
     */
    public static List<CompoundTag> findBlockEntities(int minChunkX, int minChunkZ, int maxChunkX, int maxChunkZ,
                                                      Predicate<CompoundTag> filter) {
        List<CompoundTag> found = new ArrayList<>();
        for (int regionX = minChunkX >> 5; regionX <= maxChunkX >> 5; regionX++) {
            for (int regionZ = minChunkZ >> 5; regionZ <= maxChunkZ >> 5; regionZ++) {
                byte[] bytes;
                try (InputStream in = open("region", "r." + regionX + "." + regionZ + ".mca")) {
                    if (in == null) {
                        continue;
                    }
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    continue;
                }
                if (bytes.length < 8192) {
                    continue;
                }
                ByteBuffer header = ByteBuffer.wrap(bytes);
                // Clamps the range to this region, e.g. chunks -40 to 10 in region -2 (chunks -64
                // to -33) give firstX -40 and lastX -33.
                int firstX = Math.max(minChunkX, regionX << 5);
                int lastX = Math.min(maxChunkX, (regionX << 5) + 31);
                int firstZ = Math.max(minChunkZ, regionZ << 5);
                int lastZ = Math.min(maxChunkZ, (regionZ << 5) + 31);
                for (int chunkX = firstX; chunkX <= lastX; chunkX++) {
                    for (int chunkZ = firstZ; chunkZ <= lastZ; chunkZ++) {
                        int index = (chunkX & 31) + (chunkZ & 31) * 32;
                        int offset = (header.getInt(index * 4) >>> 8) * 4096;
                        if (offset == 0 || offset + 5 > bytes.length) {
                            continue;
                        }
                        try {
                            CompoundTag chunk = readPayload(new DataInputStream(
                                    new ByteArrayInputStream(bytes, offset, bytes.length - offset)));
                            if (chunk == null) {
                                continue;
                            }
                            ListTag blockEntities = chunk.m_128437_("block_entities", Tag.TAG_COMPOUND);
                            for (int i = 0; i < blockEntities.size(); i++) {
                                CompoundTag blockEntity = blockEntities.m_128728_(i);
                                if (filter.test(blockEntity)) {
                                    found.add(blockEntity.m_6426_());
                                }
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * The first lookup in a chunk decodes all of its sections; the section is chosen by y >> 4, so
     * y = -10 falls in section -1.
     */
    public static BlockState blockAt(BlockPos pos) {
        ChunkPos chunkPos = new ChunkPos(pos);
        Map<Integer, PalettedContainer<BlockState>> sections = SECTIONS.computeIfAbsent(
                chunkPos.m_45588_(), key -> loadSections(chunkPos));
        PalettedContainer<BlockState> section = sections.get(pos.m_123342_() >> 4);
        // Falls back to the same default state the codec uses when the section is not stored or
        // did not decode.
        if (section == null) {
            return Blocks.f_50016_.m_49966_();
        }
        // The & 15 keeps local coordinates in 0 to 15, e.g. x = -1 maps to 15.
        return section.m_63087_(pos.m_123341_() & 15, pos.m_123342_() & 15, pos.m_123343_() & 15);
    }

    /**
     * The next blockAt call for any chunk reads its region file again.
     */
    public static void clearCache() {
        SECTIONS.clear();
    }

    private static Map<Integer, PalettedContainer<BlockState>> loadSections(ChunkPos chunkPos) {
        Map<Integer, PalettedContainer<BlockState>> result = new HashMap<>();
        CompoundTag chunk = readChunk("region", chunkPos.f_45578_, chunkPos.f_45579_);
        if (chunk == null) {
            return result;
        }
        ListTag sections = chunk.m_128437_("sections", Tag.TAG_COMPOUND);
        for (int i = 0; i < sections.size(); i++) {
            CompoundTag section = sections.m_128728_(i);
            // Sections without block states stay out of the map, so blockAt returns the fallback
            // state for them.
            if (!section.m_128425_("block_states", Tag.TAG_COMPOUND)) {
                continue;
            }
            int y = section.m_128445_("Y");
            // A section whose block states fail to parse is left out, since result() is empty on
            // error.
            BLOCK_STATES.parse(NbtOps.f_128958_, section.m_128469_("block_states"))
                    .result()
                    .ifPresent(container -> result.put(y, container));
        }
        return result;
    }

    private static CompoundTag readPayload(DataInputStream in) throws IOException {
        // The length counts the compression byte too, so the payload is length - 1 bytes and a
        // length of 1 or less has no payload.
        int length = in.readInt();
        int compression = in.readByte();
        if (length <= 1) {
            return null;
        }
        byte[] data = new byte[length - 1];
        in.readFully(data);
        InputStream body = new ByteArrayInputStream(data);
        // Type 1 is gzip, 2 is zlib and 3 is uncompressed; any other type gives null.
        if (compression == 1) {
            body = new GZIPInputStream(body);
        } else if (compression == 2) {
            body = new InflaterInputStream(body);
        } else if (compression != 3) {
            return null;
        }
        return NbtIo.m_128928_(new DataInputStream(new BufferedInputStream(body)));
    }
}
