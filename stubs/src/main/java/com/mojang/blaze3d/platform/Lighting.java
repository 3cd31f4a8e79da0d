/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Lighting (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.platform;

/** Item and entity lighting setups; GL does nothing in the stand-in. */
public class Lighting {
    /** setupForFlatItems */
    public static void m_84930_() {
    }

    /** setupFor3DItems */
    public static void m_84931_() {
    }
}
