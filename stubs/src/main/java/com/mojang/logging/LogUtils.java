/* Stand-in for Minecraft 1.20.1's com.mojang.logging.LogUtils (SRG member names), written from Legendary Additions' callers. */
package com.mojang.logging;

public class LogUtils {
}
