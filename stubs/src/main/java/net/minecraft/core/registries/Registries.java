/* Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.Registries (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.registries;

public class Registries {
}
