/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.VoxelShape (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;

/** A block shape: boxes in block coordinates (0 to 1 on each axis). */
public class VoxelShape {
    /** Each box as minX, minY, minZ, maxX, maxY, maxZ. */
    final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** isEmpty */
    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /** max(axis): the highest coordinate on that axis (negative infinity when empty). */
    public double m_83297_(Direction.Axis axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (double[] box : boxes)
            max = Math.max(max, box[axis.ordinal() + 3]);
        return max;
    }

    /** Whether one box covers the whole block face on that side. */
    public boolean isFaceFull(Direction side) {
        int axis = side.m_122434_().ordinal();
        boolean positive = side.m_122429_() + side.m_122430_() + side.m_122431_() > 0;
        for (double[] box : boxes) {
            if (positive ? box[axis + 3] < 1.0D : box[axis] > 0.0D)
                continue;
            boolean full = true;
            for (int other = 0; other < 3; other++)
                if (other != axis && (box[other] > 0.0D || box[other + 3] < 1.0D))
                    full = false;
            if (full)
                return true;
        }
        return false;
    }
}
