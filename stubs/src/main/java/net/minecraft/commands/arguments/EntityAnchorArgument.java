/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.arguments.EntityAnchorArgument (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
