/* Stand-in for WaterMedia's org.watermedia.api.player.PlayerAPI, written from Legendary Additions' callers. */
package org.watermedia.api.player;

import java.net.URI;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class PlayerAPI {
    public static MRL mrl(URI uri) {
        return new MRL(uri);
    }

    /** A player for a loaded location, null otherwise; the engines are asked for once. */
    public static MediaPlayer player(MRL mrl, Supplier<GLEngine> gfx, Supplier<ALEngine> sfx) {
        if (mrl.status() != MRL.Status.LOADED) return null;
        gfx.get();
        sfx.get();
        return new MediaPlayer();
    }

    public static GLEngine glEngine(Thread renderThread, Executor executor) {
        return new GLEngine(renderThread, executor);
    }

    public static ALEngine alEngine() {
        return new ALEngine();
    }

    /** Where video frames would be uploaded: the render thread and its executor. */
    public record GLEngine(Thread renderThread, Executor executor) {}

    public static final class ALEngine {}
}
