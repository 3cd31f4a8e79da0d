/* Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** A named binding to a key, its held state and its queued presses. */
public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(InputConstants.Type.KEYSYM, keyCode);
    }

    public InputConstants.Key getKey() { return key; }

    public boolean m_90857_() { return isDown; }

    /** setDown: pressing queues one click. */
    public void m_7249_(boolean down) {
        if (down && !isDown) clickCount++;
        isDown = down;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
