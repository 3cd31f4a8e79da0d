/* Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerPlayer;

/** The players online, and the operators. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    /** Stand-in for placeNewPlayer: the player is online from now on. */
    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    /** remove */
    public void m_11286_(ServerPlayer player) {
        players.remove(player);
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayer */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) return player;
        }
        return null;
    }

    /** getPlayerByName, ignoring case */
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) {
            if (player.m_36316_().getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    /** op */
    public void m_5749_(GameProfile profile) {
        ops.add(profile.getId());
    }

    /** isOp */
    public boolean m_11303_(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
