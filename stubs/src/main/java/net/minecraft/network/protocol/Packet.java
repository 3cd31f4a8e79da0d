/* Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.Packet (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.protocol;

/** A game packet for a listener of type T. */
public interface Packet<T> {
}
