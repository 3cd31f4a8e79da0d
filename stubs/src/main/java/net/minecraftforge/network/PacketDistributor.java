/* Stand-in for Forge 47's net.minecraftforge.network.PacketDistributor, written from Legendary Additions' callers. */
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Where a message goes. A target answers whether a client, known by the server-side player it
 * plays as, receives it.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>((player, client) -> player == client, NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL =
            new PacketDistributor<>((none, client) -> true, NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION =
            new PacketDistributor<>((key, client) -> client.m_9236_().m_46472_().equals(key), NetworkDirection.PLAY_TO_CLIENT);
    /** The entity itself and every player in its level (no tracking range is kept). */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>((entity, client) -> entity == client || entity.m_9236_() == client.m_9236_(), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER =
            new PacketDistributor<>((none, client) -> false, NetworkDirection.PLAY_TO_SERVER);

    private final BiPredicate<T, ServerPlayer> reaches;
    private final NetworkDirection direction;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches, NetworkDirection direction) {
        this.reaches = reaches;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(client -> reaches.test(input.get(), client), direction);
    }

    public PacketTarget noArg() {
        return new PacketTarget(client -> reaches.test(null, client), direction);
    }

    public static class PacketTarget {
        private final Predicate<ServerPlayer> reaches;
        private final NetworkDirection direction;

        PacketTarget(Predicate<ServerPlayer> reaches, NetworkDirection direction) {
            this.reaches = reaches;
            this.direction = direction;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** Whether the client playing as this server-side player receives the message. */
        public boolean reaches(ServerPlayer client) {
            return reaches.test(client);
        }
    }
}
