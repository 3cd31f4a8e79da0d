/* Stand-in for Forge 47's net.minecraftforge.network.NetworkHooks, written from Legendary Additions' callers. */
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** The spawn packet of a modded entity; the stand-in sends no entity packets, so none is made. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return null;
    }
}
