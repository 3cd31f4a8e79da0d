package dorlevia.legendary_additions.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.cinematic.CinematicLock;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.IntroCurtainPacket;
import dorlevia.legendary_additions.network.packets.PlayIntroVideoPacket;

/**
 * Entry point for the airship-dimension first-spawn cinematic.
 *
 * <ol>
 *   <li>{@link #showCurtain(ServerPlayer)} starts {@link CinematicLock} and sends an
 *       {@link IntroCurtainPacket} so the client shows the black curtain.</li>
 *   <li>{@link #playIntro(ServerPlayer)} sends a {@link PlayIntroVideoPacket} with the
 *       intro video path.</li>
 * </ol>
 */
public class AirshipIntroVideo {

    /**
     * Only this string is sent; the server itself does not open the file.
     */
    private static final String VIDEO_RELATIVE_PATH = "config/legendary_additions/airship_intro.mp4";

    // ---------- Intro tuning ----------

    /** Volume (0-100). */
    public static final int VOLUME = 100;
    /** Playback-rate multiplier; 1.0 = realtime. */
    public static final float SPEED = 1.0f;
    /** {@code true} = stretch video to fill display, {@code false} = preserve aspect ratio. */
    public static final boolean STRETCH = true;

    /** Duration (seconds) of uniform black before the game's fade-in begins. */
    public static final float BLACK_HOLD_DURATION = 3.0f;
    /** Duration (seconds) of the game's fade-in from black once the hold timer expires. */
    public static final float GAME_FADE_DURATION = 1.5f;
    /** Duration (seconds) of the video fade-in. */
    public static final float VIDEO_FADE_DURATION = 1.0f;

    public static final boolean EXIT = false;

    /** Hold-to-skip duration in milliseconds. */
    public static final long SKIP_HOLD_MILLIS = 2000L;

    /** How long (milliseconds) the skip hint lingers. */
    public static final long SKIP_HINT_LINGER_MILLIS = 2000L;

    /** Server entry point — called from {@code AirshipDimensionEvents.firstSpawn}. */
    public static void showCurtain(ServerPlayer player) {
        // The lock starts on the server before the curtain packet goes out, so it is in place
        // before the client shows anything.
        CinematicLock.start(player);
        NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new IntroCurtainPacket()
        );
    }

    /** Sends the relative path of the intro video to the client. */
    public static void playIntro(ServerPlayer player) {
        // Called after the teleport in firstSpawn, so the curtain already hides the dimension
        // change when this arrives.
        NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new PlayIntroVideoPacket(VIDEO_RELATIVE_PATH)
        );
    }
}
