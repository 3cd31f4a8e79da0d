/* Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundSetExperiencePacket (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.protocol.game;

/** Tells the client its experience bar: progress, total and level. */
public class ClientboundSetExperiencePacket implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
    public ClientboundSetExperiencePacket(float experienceProgress, int totalExperience, int experienceLevel) {
    }
}
