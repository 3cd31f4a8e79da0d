/* Stand-in for Minecraft 1.20.1's net.minecraft.core.Direction (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) {
        this.normal = new Vec3i(x, y, z);
    }

    /** getStepX */
    public int m_122429_() {
        return normal.x;
    }

    /** getStepY */
    public int m_122430_() {
        return normal.y;
    }

    /** getStepZ */
    public int m_122431_() {
        return normal.z;
    }

    /** getNormal */
    public Vec3i m_122436_() {
        return normal;
    }

    /** getAxis */
    public Axis m_122434_() {
        return normal.x != 0 ? Axis.X : normal.y != 0 ? Axis.Y : Axis.Z;
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** getClockWise (seen from above); vertical directions have none. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise */
    public Direction m_122428_() {
        return m_122427_().m_122424_();
    }

    /** toYRot: south 0, west 90, north 180, east 270 (up and down as east). */
    public float m_122435_() {
        return switch (this) {
            case SOUTH -> 0.0F;
            case WEST -> 90.0F;
            case NORTH -> 180.0F;
            default -> 270.0F;
        };
    }

    /** fromYRot: the horizontal direction nearest to the yaw. */
    public static Direction m_122364_(double yRot) {
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0D + 0.5D) & 3];
    }

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public enum Axis {
        X, Y, Z;

        /** isVertical */
        public boolean m_122478_() {
            return this == Y;
        }

        /** isHorizontal */
        public boolean m_122479_() {
            return this != Y;
        }
    }

    public enum Plane {
        HORIZONTAL;

        private static final Direction[] FACES = {NORTH, EAST, SOUTH, WEST};

        /** getRandomDirection */
        public Direction m_235690_(RandomSource random) {
            return FACES[random.m_188503_(FACES.length)];
        }
    }
}
