/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.HumanoidArm (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

    /** getOpposite */
    public HumanoidArm m_20828_() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
