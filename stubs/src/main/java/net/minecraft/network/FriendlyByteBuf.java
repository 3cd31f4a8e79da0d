/* Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network;

public class FriendlyByteBuf {
}
