/* Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
