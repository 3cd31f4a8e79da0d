/* Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: a source backed by java.util.Random. */
    static RandomSource m_216327_() {
        Random random = new Random();
        return new RandomSource() {
            public long m_188505_() { return random.nextLong(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
            public float m_188501_() { return random.nextFloat(); }
            public double m_188500_() { return random.nextDouble(); }
            public double m_188583_() { return random.nextGaussian(); }
            public boolean m_188499_() { return random.nextBoolean(); }
        };
    }

    /** nextLong */
    long m_188505_();

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** nextGaussian */
    double m_188583_();

    /** nextBoolean */
    boolean m_188499_();
}
