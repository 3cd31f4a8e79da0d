/*
 * Copies the bundled airship region and entity files into the world save before the server starts,
 * once per world. The server-about-to-start handler does nothing when the airship dimension is
 * disabled in config or when the marker file already exists. Otherwise it copies each listed file
 * that is not yet present and then writes the marker. isInstalled checks the same marker path from
 * a running level, so it is true only after a copy pass ended without an IOException.
 */
package dorlevia.legendary_additions.level;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class AirshipInstaller {
    private static final String RESOURCE_ROOT = "/airship_world/";
    public static final String MARKER = ".airship_installed";
    /**
     * Each entry is a folder and a file name, used both for the resource path under RESOURCE_ROOT
     * and for the target under the dimension folder; the four names cover the 2x2 regions from -1
     * to 0 on each axis.
     */
    private static final String[][] FILES = {
            {"region", "r.-1.-1.mca"}, {"region", "r.-1.0.mca"}, {"region", "r.0.-1.mca"}, {"region", "r.0.0.mca"},
            {"entities", "r.-1.-1.mca"}, {"entities", "r.-1.0.mca"}, {"entities", "r.0.-1.mca"}, {"entities", "r.0.0.mca"}
    };

    public static boolean isInstalled(ServerLevel airship) {
        // This path must stay the same as root in onServerAboutToStart, or the check and the
        // installer disagree.
        return Files.exists(airship.m_7654_().m_129843_(LevelResource.f_78182_).resolve("dimensions")
                .resolve("legendary_additions").resolve("airship").resolve(MARKER));
    }

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) {
            return;
        }
        MinecraftServer server = event.getServer();
        Path root = server.m_129843_(LevelResource.f_78182_).resolve("dimensions")
                .resolve("legendary_additions").resolve("airship");
        Path marker = root.resolve(MARKER);
        // Once the marker exists nothing is copied again, even if region files are later deleted.
        if (Files.exists(marker)) {
            return;
        }

        try {
            int copied = 0;
            for (String[] entry : FILES) {
                Path dir = root.resolve(entry[0]);
                Files.createDirectories(dir);
                Path target = dir.resolve(entry[1]);
                // Files already present are kept, so a pass that failed halfway resumes without
                // overwriting finished files.
                if (Files.exists(target)) {
                    continue;
                }
                try (InputStream in = AirshipInstaller.class.getResourceAsStream(RESOURCE_ROOT + entry[0] + "/" + entry[1])) {
                    // A missing resource is only logged; the marker is still written at the end,
                    // so the file is not looked for again.
                    if (in == null) {
                        LegendaryAdditions.LOGGER.warn("Missing bundled airship file {}/{}", entry[0], entry[1]);
                        continue;
                    }
                    try {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        // A partial copy is removed, so the next start copies the file again.
                        Files.deleteIfExists(target);
                        // Rethrowing ends the loop before the marker is written, so the next start
                        // retries.
                        throw e;
                    }
                    // Counts only files copied in this pass, so it is 0 when all targets already
                    // existed.
                    copied++;
                }
            }
            Files.createDirectories(root);
            Files.writeString(marker, "installed");
            LegendaryAdditions.LOGGER.info("Installed airship terrain ({} region files).", copied);
        } catch (IOException e) {
            // The error is logged, not rethrown, so the server keeps starting; with no marker the
            // next start tries again.
            LegendaryAdditions.LOGGER.error("Could not install airship terrain", e);
        }
    }
}
