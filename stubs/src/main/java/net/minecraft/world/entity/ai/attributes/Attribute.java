/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attribute (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.attributes;

/** An attribute kind with its default value. */
public class Attribute {
    private final double defaultValue;

    public Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return defaultValue;
    }
}
