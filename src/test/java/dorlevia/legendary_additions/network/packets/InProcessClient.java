package dorlevia.legendary_additions.network.packets;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;

import dorlevia.legendary_additions.network.NetworkHandler;

/** A server with one overworld and one player, whose client runs in this process. */
final class InProcessClient {
    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer player;

    InProcessClient(Path worldFolder) {
        NetworkHandler.register();
        server = new MinecraftServer(worldFolder, false);
        level = new ServerLevel(server, Level.f_46428_);
        server.addLevel(level);
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Dev"));
        level.m_7967_(player);
        NetworkRegistry.localClient = new NetworkRegistry.LocalClient() {
            @Override
            public ServerPlayer player() {
                return player;
            }

            @Override
            public void execute(Runnable work) {
                work.run();
            }
        };
    }

    void leave() {
        NetworkRegistry.localClient = null;
    }
}
