/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.CubeListBuilder (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** The boxes of one part, each with its texture offset. */
public class CubeListBuilder {
    record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {}

    final List<Cube> cubes = new ArrayList<>();
    private int u;
    private int v;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new Cube(u, v, x, y, z, width, height, depth));
        return this;
    }
}
