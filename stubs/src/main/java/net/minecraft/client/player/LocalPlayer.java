/* Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.player;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(net.minecraft.client.multiplayer.ClientLevel level, com.mojang.authlib.GameProfile profile) {
        super(level, profile);
    }

}
