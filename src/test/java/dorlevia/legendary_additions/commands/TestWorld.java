package dorlevia.legendary_additions.commands;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** A server over a world folder with its overworld, and players joined to it, for tests. */
public final class TestWorld {
    private TestWorld() {
    }

    public static MinecraftServer server(Path world) {
        MinecraftServer server = new MinecraftServer(world, true);
        server.addLevel(new ServerLevel(server, Level.f_46428_));
        return server;
    }

    /** A player in the overworld, an operator when asked. */
    public static ServerPlayer player(MinecraftServer server, String name, boolean op) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        server.m_129783_().m_7967_(player);
        server.m_6846_().addPlayer(player);
        if (op) server.m_6846_().m_5749_(profile);
        return player;
    }
}
