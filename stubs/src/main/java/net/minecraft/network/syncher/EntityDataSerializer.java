/* Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
