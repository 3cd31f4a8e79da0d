/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.PlayerInfo (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

/** A player list entry. */
public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile */
    public GameProfile m_105312_() {
        return profile;
    }
}
