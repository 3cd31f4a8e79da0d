/* Stand-in for Minecraft 1.20.1's net.minecraft.server.network.ServerGamePacketListenerImpl (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

/** A server player's game connection. */
public class ServerGamePacketListenerImpl {
    /** send: the stand-in has no socket, so a vanilla packet goes nowhere. */
    public void m_9829_(Packet<?> packet) {
    }
}
