/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.Shapes (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);

    /** empty */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** block: the full cube */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** box, in block coordinates */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new double[] {x1, y1, z1, x2, y2, z2}));
    }

    /** or: the union of two shapes */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<double[]> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new VoxelShape(boxes);
    }

    /** or: the union of several shapes */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape union = first;
        for (VoxelShape other : others)
            union = m_83110_(union, other);
        return union;
    }
}
