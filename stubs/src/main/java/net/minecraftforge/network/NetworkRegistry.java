/* Stand-in for Forge 47's net.minecraftforge.network.NetworkRegistry, written from Legendary Additions' callers. */
package net.minecraftforge.network;

import java.util.concurrent.Executor;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Makes channels. Server and client share this process: the launcher sets the client's hook and
 * the server's work queue here; with no client, messages to clients are dropped and none reach the
 * server.
 */
public class NetworkRegistry {
    /** The client of this process, or null when none runs. */
    public static volatile LocalClient localClient;
    /** Runs the server's share of message work; at once unless the launcher hands it to its loop. */
    public static volatile Executor serverThread = Runnable::run;

    /** The client side of the in-process connection. */
    public interface LocalClient {
        /** The server-side player this client plays as. */
        ServerPlayer player();

        /** Runs the client's share of message work on the client's main thread. */
        void execute(Runnable work);
    }

    /** Both ends run the same mod in one process, so the versions always match. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        return new SimpleChannel(name);
    }
}
