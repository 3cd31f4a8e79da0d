/*
 * Builds a server with one level and one player, and installs a local client hook so that messages
 * sent from the test act as that player and run on the calling thread. The constructor registers
 * the network channel, builds the server and level, adds the player to the level, and then
 * installs the hook. leave removes the hook. registerModContent must run before anything places
 * mod blocks.
 */
package dorlevia.legendary_additions.network.packets;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;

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
        // player() makes the server handle each sent message as coming from this player. execute
        // runs the handler at once, so its effects are visible as soon as sendToServer returns.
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

    /** Fires the registry step once per JVM, as the game does before any world exists. */
    static void registerModContent() {
        // If the note block is already registered, registration has already run, so repeated calls
        // from several test classes fire the events only once.
        if (ForgeRegistries.BLOCKS.getValue(new ResourceLocation("legendary_additions", "note")) != null) {
            return;
        }
        EventBus modBus = new EventBus();
        BlockRegistry.register(modBus);
        ItemRegistry.register(modBus);
        BlockEntityRegistry.register(modBus);
        // Posts a RegisterEvent for every known registry on a private bus that holds only this
        // mod's deferred registers.
        for (ForgeRegistry<?> registry : ForgeRegistry.REGISTRIES.values()) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    void leave() {
        // Clearing the hook stops a later test from sending as this test's player.
        NetworkRegistry.localClient = null;
    }
}
