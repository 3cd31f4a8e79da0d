/* Stand-in for WaterMedia's org.watermedia.api.codecs.CodecsAPI, written from Legendary Additions' callers. */
package org.watermedia.api.codecs;

public class CodecsAPI {
    /** No FFmpeg build is shipped with this stand-in. */
    public static boolean ffmpegLoaded() {
        return false;
    }
}
