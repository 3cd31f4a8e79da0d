/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientPacketListener (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The client's connection: the player list entries the server announced, by player id. */
public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> playerInfoMap = new ConcurrentHashMap<>();

    /** getPlayerInfo */
    public PlayerInfo m_104949_(UUID id) {
        return playerInfoMap.get(id);
    }
}
