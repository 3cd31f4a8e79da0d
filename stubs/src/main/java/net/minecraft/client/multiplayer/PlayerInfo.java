/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.PlayerInfo (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

public class PlayerInfo {
}
