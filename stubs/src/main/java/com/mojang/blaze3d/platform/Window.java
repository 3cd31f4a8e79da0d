/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.platform;

/** No window is opened here: handle 0, a fixed GUI size of 427 x 240. */
public class Window {
    public long m_85439_() { return 0L; }

    public int m_85445_() { return 427; }

    public int m_85446_() { return 240; }
}
