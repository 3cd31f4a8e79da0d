/*
 * Builds a server in the given folder with three levels and a bus of its own. Each level is made
 * in the constructor before any handler class is registered. Tests then create players in one of
 * those levels and post their events to bus themselves.
 */
package dorlevia.legendary_additions.events;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * A server with the overworld, the airship and the Mushroom Kingdom, and a bus with the handler
 * classes under test subscribed as the loader subscribes them.
 */
final class TestWorld {
    final MinecraftServer server;
    final ServerLevel overworld;
    final ServerLevel airship;
    final ServerLevel kingdom;
    final IEventBus bus = new EventBus();

    TestWorld(Path folder, Class<?>... handlers) {
        server = new MinecraftServer(folder, true);
        overworld = level(Level.f_46428_);
        airship = level(AirshipDimensionEvents.AIRSHIP);
        kingdom = level(MushroomKingdomEvents.MUSHROOM_KINGDOM);
        for (Class<?> handler : handlers)
            bus.register(handler);
    }

    /**
     * Each level is added to the server as soon as it is built, so later levels and the players
     * created afterwards share that server.
     */
    private ServerLevel level(ResourceKey<Level> key) {
        ServerLevel level = new ServerLevel(server, key);
        server.addLevel(level);
        return level;
    }

    /**
     * Each call makes a new player with a random UUID and the name Steve, sets f_35937_ on its
     * m_150110_() from creative, and adds it to the given level through m_7967_. Two calls
     * therefore give two distinct players.
     */
    ServerPlayer player(ServerLevel level, boolean creative) {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Steve"));
        player.m_150110_().f_35937_ = creative;
        level.m_7967_(player);
        return player;
    }
}
