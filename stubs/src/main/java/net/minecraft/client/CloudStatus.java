/* Stand-in for Minecraft 1.20.1's net.minecraft.client.CloudStatus (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

public enum CloudStatus {
    OFF,
    FAST,
    FANCY
}
