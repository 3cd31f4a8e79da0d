/* Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataAccessor (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.syncher;

/** Id and serializer of one synced entity value. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
