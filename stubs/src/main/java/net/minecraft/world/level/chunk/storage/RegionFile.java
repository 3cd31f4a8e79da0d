/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.storage.RegionFile (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.chunk.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import net.minecraft.world.level.ChunkPos;

/**
 * A region file: 32x32 chunks in 4096-byte sectors behind an 8192-byte header (1024 locations, sector
 * offset in the top three bytes and sector count in the low byte, then 1024 timestamps). Each chunk is
 * a length, a compression type (1 gzip, 2 zlib, 3 none; +128 when stored in an external .mcc file) and
 * the compressed NBT. Chunks are written zlib-compressed.
 */
public class RegionFile implements AutoCloseable {
    private static final int SECTOR = 4096;
    private final FileChannel file;
    private final Path externalDir;
    private final int[] offsets = new int[1024];

    public RegionFile(Path path, Path externalDir, boolean sync) throws IOException {
        this.externalDir = externalDir;
        this.file = sync
                ? FileChannel.open(path, StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE, StandardOpenOption.DSYNC)
                : FileChannel.open(path, StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE);
        if (file.size() < 2 * SECTOR) file.write(ByteBuffer.allocate(2 * SECTOR - (int) file.size()), file.size());
        ByteBuffer header = ByteBuffer.allocate(SECTOR);
        file.read(header, 0);
        header.flip();
        for (int i = 0; i < offsets.length; i++) offsets[i] = header.getInt();
    }

    private static int index(ChunkPos pos) {
        return (pos.f_45578_ & 31) + (pos.f_45579_ & 31) * 32;
    }

    /** doesChunkExist */
    public boolean m_63673_(ChunkPos pos) {
        int offset = offsets[index(pos)];
        try {
            return offset != 0 && (long) (offset >>> 8) * SECTOR + 5 <= file.size();
        } catch (IOException e) {
            return false;
        }
    }

    /** getChunkDataInputStream: null when the chunk is absent or unreadable. */
    public DataInputStream m_63645_(ChunkPos pos) throws IOException {
        int offset = offsets[index(pos)];
        if (offset == 0) return null;
        ByteBuffer data = ByteBuffer.allocate((offset & 0xFF) * SECTOR);
        file.read(data, (long) (offset >>> 8) * SECTOR);
        data.flip();
        if (data.remaining() < 5) return null;
        int length = data.getInt();
        byte type = data.get();
        if (length <= 0 || length - 1 > data.remaining()) return null;
        InputStream in;
        if ((type & 128) != 0) {
            in = Files.newInputStream(externalDir.resolve("c." + pos.f_45578_ + "." + pos.f_45579_ + ".mcc"));
            type &= 127;
        } else {
            in = new ByteArrayInputStream(data.array(), 5, length - 1);
        }
        if (type == 1) in = new GZIPInputStream(in);
        else if (type == 2) in = new InflaterInputStream(in);
        else if (type != 3) return null;
        return new DataInputStream(new BufferedInputStream(in));
    }

    /** getChunkDataOutputStream: the chunk is stored when the stream is closed. */
    public DataOutputStream m_63678_(ChunkPos pos) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                store(pos, toByteArray());
            }
        };
        return new DataOutputStream(new BufferedOutputStream(new DeflaterOutputStream(buffer)));
    }

    /** Reuses the chunk's sectors when it still fits, otherwise appends at the end of the file. */
    private void store(ChunkPos pos, byte[] compressed) throws IOException {
        int sectors = (compressed.length + 5 + SECTOR - 1) / SECTOR;
        if (sectors >= 256) throw new IOException("Chunk " + pos + " is too large for a region sector run");
        int i = index(pos);
        int sector = offsets[i] != 0 && (offsets[i] & 0xFF) >= sectors
                ? offsets[i] >>> 8 : (int) ((file.size() + SECTOR - 1) / SECTOR);
        ByteBuffer data = ByteBuffer.allocate(sectors * SECTOR);
        data.putInt(compressed.length + 1).put((byte) 2).put(compressed).rewind();
        file.write(data, (long) sector * SECTOR);
        offsets[i] = sector << 8 | sectors;
        file.write((ByteBuffer) ByteBuffer.allocate(4).putInt(offsets[i]).flip(), i * 4L);
        file.write((ByteBuffer) ByteBuffer.allocate(4).putInt((int) (System.currentTimeMillis() / 1000L)).flip(), SECTOR + i * 4L);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
