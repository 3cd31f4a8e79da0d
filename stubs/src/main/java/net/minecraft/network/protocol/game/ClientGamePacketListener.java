/* Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientGamePacketListener (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.protocol.game;

/** The client's handler of game packets. */
public interface ClientGamePacketListener {
}
