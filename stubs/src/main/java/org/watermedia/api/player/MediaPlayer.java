/* Stand-in for WaterMedia's org.watermedia.api.player.MediaPlayer, written from Legendary Additions' callers. */
package org.watermedia.api.player;

/**
 * A player with no decoder behind it: it keeps volume and speed, and once started it has no frame
 * (texture 0) and is at its end at once.
 */
public class MediaPlayer {
    private int volume;
    private float speed = 1.0F;
    private boolean started;

    public void volume(int volume) { this.volume = volume; }

    public void speed(float speed) { this.speed = speed; }

    public void start() { started = true; }

    public void stop() { started = false; }

    public void release() { started = false; }

    public boolean ended() { return started; }

    public boolean error() { return false; }

    public long duration() { return 0L; }

    public long time() { return 0L; }

    public long texture() { return 0L; }

    public int width() { return 0; }

    public int height() { return 0; }
}
