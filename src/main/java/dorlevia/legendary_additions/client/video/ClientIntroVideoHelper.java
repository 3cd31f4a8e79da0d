package dorlevia.legendary_additions.client.video;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.CinematicLockPacket;

/**
 * Waits until the world has actually loaded, then opens the queued intro video.
 */
@OnlyIn(Dist.CLIENT)
public class ClientIntroVideoHelper {

    // Set while the intro video screen is open
    public static boolean ACTIVE = false;
    /**
     * Set while the cover is shown. tick() lowers it after MAX_CURTAIN_TICKS.
     */
    public static boolean CURTAIN = false;

    private static final String WATERMEDIA_MOD_ID = "watermedia";

    /**
     * Wait limit for the world to load and for other screens to close: 200 ticks is 10 seconds.
     */
    private static final int MAX_WAIT_TICKS = 200;
    /**
     * After 400 ticks (20 seconds) the curtain is forced down.
     */
    private static final int MAX_CURTAIN_TICKS = 400;
    private static String pendingUri;
    private static int waitedTicks;
    private static int curtainTicks;

    /** Raises the curtain flag and restarts its timeout. */
    public static void showCurtain() {
        CURTAIN = true;
        curtainTicks = 0;
    }

    /**
     * Does not notify the server. Use abort() when the cinematic lock must be released as well.
     */
    public static void hideCurtain() {
        CURTAIN = false;
        curtainTicks = 0;
    }

    /** Drops the curtain and tells the server to release the cinematic lock. */
    public static void abort() {
        hideCurtain();
        NetworkHandler.INSTANCE.sendToServer(new CinematicLockPacket(false));
    }

    /** Queue a video file (a path relative to the game directory) to play. */
    public static void queue(String relativePath) {
        if (!ModList.get().isLoaded(WATERMEDIA_MOD_ID)) {
            LegendaryAdditions.LOGGER.warn("WaterMedia is not installed, skipping airship intro video.");
            abort();
            return;
        }

        // The path is resolved against the game directory and must exist as a file before it is
        // queued.
        File video = new File(FMLPaths.GAMEDIR.get().toFile(), relativePath);
        if (!video.isFile()) {
            LegendaryAdditions.LOGGER.warn("Airship intro video not found at {}", video.getAbsolutePath());
            abort();
            return;
        }

        pendingUri = video.toURI().toString();
        // Queuing again replaces any pending video and restarts the wait.
        waitedTicks = 0;
    }

    public static void tick() {
        // Bounded fallback so the cover can never get stuck.
        if (CURTAIN) {
            curtainTicks++;
            // With no video queued, the lock is released as well. With one queued, only the cover
            // drops, and the video can still open.
            if (curtainTicks > MAX_CURTAIN_TICKS) {
                if (pendingUri == null) {
                    abort();
                } else {
                    hideCurtain();
                }
            }
        }

        if (pendingUri == null) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        boolean worldReady = mc.f_91073_ != null && mc.f_91074_ != null;
        if (!worldReady) {
            // waitedTicks is shared with the open-screen wait below, so both waits together are
            // bounded by MAX_WAIT_TICKS.
            if (++waitedTicks > MAX_WAIT_TICKS) {
                LegendaryAdditions.LOGGER.warn("Timed out waiting for the world to load, skipping airship intro video.");
                pendingUri = null;
                abort();
            }
            return;
        }

        // Another screen is open: wait for it to close, up to the timeout.
        if (mc.f_91080_ != null) {
            if (++waitedTicks > MAX_WAIT_TICKS) {
                pendingUri = null;
                abort();
            }
            return;
        }

        // pendingUri is cleared before opening so a later tick cannot open the screen a second
        // time.
        String uri = pendingUri;
        pendingUri = null;
        hideCurtain();
        IntroVideoScreen.open(uri);
    }

}
