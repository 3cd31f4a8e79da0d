/* Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    MUSIC,
    BLOCKS,
    NEUTRAL,
    PLAYERS,
    AMBIENT
}
