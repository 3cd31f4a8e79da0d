/* Stand-in for WaterMedia's org.watermedia.api.player.MRL, written from Legendary Additions' callers. */
package org.watermedia.api.player;

import java.io.File;
import java.net.URI;

/** A media location; loaded when it names an existing file. */
public class MRL {
    private final URI uri;

    MRL(URI uri) {
        this.uri = uri;
    }

    public Status status() {
        return "file".equals(uri.getScheme()) && new File(uri).isFile() ? Status.LOADED : Status.ERROR;
    }

    public enum Status { FETCHING, LOADED, ERROR }
}
