/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;
import java.util.zip.GZIPInputStream;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    /** get: the template shipped as data/<namespace>/structures/<path>.nbt, if any */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        String file = "/data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getResourceAsStream(file)) {
            if (in == null)
                return Optional.empty();
            return Optional.of(new StructureTemplate(NbtIo.m_128928_(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))))));
        } catch (IOException e) {
            // Only a classpath resource is read, afresh on each call, and a bad file throws,
            // whereas the game logs it and returns empty.
            throw new UncheckedIOException("Cannot read structure " + file, e);
        }
    }
}
