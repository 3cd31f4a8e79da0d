/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.PlayerModel (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model;

public class PlayerModel<T> {
}
