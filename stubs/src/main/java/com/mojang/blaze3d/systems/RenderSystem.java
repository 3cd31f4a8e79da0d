/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
