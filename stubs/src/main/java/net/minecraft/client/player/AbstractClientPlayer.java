/* Stand-in for Minecraft 1.20.1's net.minecraft.client.player.AbstractClientPlayer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.player;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    public AbstractClientPlayer(net.minecraft.client.multiplayer.ClientLevel level, com.mojang.authlib.GameProfile profile) {
        super(level, new net.minecraft.core.BlockPos(0, 0, 0), 0.0F, profile);
    }

}
