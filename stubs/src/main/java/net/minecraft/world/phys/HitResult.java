/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.HitResult (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys;

public class HitResult {
}
