/* Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel, written from Legendary Additions' callers. */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

/**
 * Carries messages between the server and the client of this process: each message is written
 * into a buffer behind its index byte, read back by that index and handed to its handler.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, IndexedMessageCodec.MessageHandler<?>> byType = new HashMap<>();
    private final Map<Integer, IndexedMessageCodec.MessageHandler<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType,
            BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        IndexedMessageCodec.MessageHandler<MSG> handler = new IndexedMessageCodec.MessageHandler<>(
                index & 0xff, encoder, decoder, messageConsumer, networkDirection);
        byType.put(messageType, handler);
        byIndex.put(handler.index, handler);
        return handler;
    }

    /** From the client to the server, which learns the client's player as the sender. */
    public <MSG> void sendToServer(MSG message) {
        NetworkRegistry.LocalClient client = NetworkRegistry.localClient;
        if (client != null) {
            deliver(message, NetworkDirection.PLAY_TO_SERVER, client.player(), NetworkRegistry.serverThread);
        }
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        NetworkRegistry.LocalClient client = NetworkRegistry.localClient;
        // Only the single in-process client can receive the message, whereas Forge sends it to
        // every connected player the target matches.
        if (client != null && target.reaches(client.player())) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, client::execute);
        }
    }

    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender, Executor mainThread) {
        IndexedMessageCodec.MessageHandler<?> sent = byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        // Unlike Forge, which sends the message over the network connection, the stub encodes it
        // into a local buffer and decodes it straight back in this process; the index byte is read
        // back unsigned, so index 200 is stored as -56 and restored as 200.
        FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
        wire.writeByte(sent.index);
        encode(sent, message, wire);

        IndexedMessageCodec.MessageHandler<?> received = byIndex.get(wire.readByte() & 0xff);
        // A message that arrives on the side it was not registered for is dropped.
        if (received.direction.map(expected -> expected == direction).orElse(true)) {
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender, mainThread);
            handle(received, wire, context);
        }
    }

    @SuppressWarnings("unchecked")
    private static <MSG> void encode(IndexedMessageCodec.MessageHandler<MSG> handler, Object message, FriendlyByteBuf wire) {
        handler.encoder.accept((MSG) message, wire);
    }

    private static <MSG> void handle(IndexedMessageCodec.MessageHandler<MSG> handler, FriendlyByteBuf wire, NetworkEvent.Context context) {
        MSG decoded = handler.decoder.apply(wire);
        handler.handler.accept(decoded, () -> context);
    }
}
