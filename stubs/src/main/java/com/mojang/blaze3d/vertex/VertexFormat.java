/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexFormat (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
