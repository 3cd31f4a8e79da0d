/* Stand-in for Minecraft 1.20.1's com.mojang.math.Axis (SRG member names), written from Legendary Additions' callers. */
package com.mojang.math;

public class Axis {
}
