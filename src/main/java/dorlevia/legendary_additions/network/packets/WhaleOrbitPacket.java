/*
 * Syncs the client's whale orbit store with one of three changes. ADD writes the mode byte
 * followed by the orbit's own serialisation, REMOVE writes the mode then a UUID, and CLEAR writes
 * only the mode. decode reads the mode first and rebuilds the matching message. handle applies the
 * change on the client work queue through DistExecutor, so ClientWhaleOrbits is only touched on
 * the client dist.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.ClientWhaleOrbits;
import dorlevia.legendary_additions.entities.WhaleOrbit;

/**
 * Server -> client, syncs whale orbits: one orbit upserted or removed, or the
 * list cleared.
 */
public class WhaleOrbitPacket {

    /**
     * These byte values are the wire tags shared by encode and decode, so both sides must agree on
     * them.
     */
    private static final byte ADD = 0;
    private static final byte REMOVE = 1;
    private static final byte CLEAR = 2;

    private final byte mode;
    private final UUID id;
    private final WhaleOrbit orbit;

    /**
     * Kept private so the three factories decide which of id and orbit are set for each mode.
     */
    private WhaleOrbitPacket(byte mode, UUID id, WhaleOrbit orbit) {
        this.mode = mode;
        this.id = id;
        this.orbit = orbit;
    }

    public static WhaleOrbitPacket add(WhaleOrbit orbit) {
        return new WhaleOrbitPacket(ADD, orbit.id(), orbit);
    }

    public static WhaleOrbitPacket remove(UUID id) {
        return new WhaleOrbitPacket(REMOVE, id, null);
    }

    public static WhaleOrbitPacket clear() {
        return new WhaleOrbitPacket(CLEAR, null, null);
    }

    public static void encode(WhaleOrbitPacket message, FriendlyByteBuf buf) {
        buf.writeByte(message.mode);
        if (message.mode == ADD) {
            message.orbit.write(buf);
        } else if (message.mode == REMOVE) {
            buf.m_130077_(message.id);
        }
    }

    public static WhaleOrbitPacket decode(FriendlyByteBuf buf) {
        byte mode = buf.readByte();
        if (mode == ADD) {
            WhaleOrbit orbit = WhaleOrbit.read(buf);
            // For ADD the id is not sent separately; it is taken from the decoded orbit.
            return new WhaleOrbitPacket(ADD, orbit.id(), orbit);
        }
        if (mode == REMOVE) {
            return new WhaleOrbitPacket(REMOVE, buf.m_130259_(), null);
        }
        // Any mode byte other than 0 or 1 decodes as CLEAR.
        return new WhaleOrbitPacket(CLEAR, null, null);
    }

    public static void handle(WhaleOrbitPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                if (message.mode == ADD) {
                    ClientWhaleOrbits.put(message.orbit);
                } else if (message.mode == REMOVE) {
                    ClientWhaleOrbits.remove(message.id);
                } else {
                    ClientWhaleOrbits.clear();
                }
            }));
        }
        context.setPacketHandled(true);
    }
}
