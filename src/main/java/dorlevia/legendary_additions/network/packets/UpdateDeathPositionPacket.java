/*
 * Copies a player's death-position data, held as a compound tag, from server to client and loads
 * it into the local player's capability. sendTo wraps the tag and sends it through NetworkHandler
 * to the given target. On the client, handle reads the tag into the capability on the main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.util.CapabilityUtil;

/**
 * Server → client: the player's whole death-position capability, so the client copy (read by the
 * death note) matches the server's.
 */
public class UpdateDeathPositionPacket {
    private final CompoundTag data;

    public UpdateDeathPositionPacket(CompoundTag data) {
        this.data = data;
    }

    public static void encode(UpdateDeathPositionPacket msg, FriendlyByteBuf buf) {
        // The whole tag crosses each time, not only changed entries.
        buf.m_130079_(msg.data);
    }

    public static UpdateDeathPositionPacket decode(FriendlyByteBuf buf) {
        return new UpdateDeathPositionPacket(buf.m_130260_());
    }

    /**
     * With no local player yet there is no capability to load into, and the data is dropped.
     */
    public static void handle(UpdateDeathPositionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // Minecraft and the local player exist only on a client, so the body sits behind
            // unsafeRunWhenOn to keep it off a dedicated server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Player player = Minecraft.m_91087_().f_91074_;
                // A null tag is also skipped, leaving the client's current data as it was.
                if (player != null && msg.data != null) {
                    CapabilityUtil.getDeathPositionCapability(player).readNBT(msg.data);
                }
            }));
        }
        context.setPacketHandled(true);
    }

    /**
     * The caller chooses the target, so one call can reach one player or several.
     */
    public static void sendTo(PacketDistributor.PacketTarget target, CompoundTag data) {
        NetworkHandler.INSTANCE.send(target, new UpdateDeathPositionPacket(data));
    }
}
