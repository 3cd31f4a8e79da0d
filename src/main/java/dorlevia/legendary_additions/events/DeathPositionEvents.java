/*
 * Forge event handlers that keep per-player death records in a capability. A server-side death
 * appends a record of the block position, the dimension key and a value from the damage source,
 * then sends the full set to that player. On clone the data moves from the old player to the new
 * one as NBT. Login, respawn and dimension change each send the whole writeNBT output again, so
 * every sync carries all records rather than only the newest.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.capabilities.death_position.DeathPositionProvider;
import dorlevia.legendary_additions.network.packets.UpdateDeathPositionPacket;
import dorlevia.legendary_additions.util.CapabilityUtil;

/**
 * Keeps each player's death records: attached to every player, one record added per death, carried
 * over to the respawned player, and mirrored to the client for the death note.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeathPositionEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Both client and server players are Players, so both sides attach the provider; other
        // entities get none.
        if (event.getObject() instanceof Player)
            event.addCapability(DeathPositionProvider.IDENTIFIER, new DeathPositionProvider());
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only server players are recorded; client-side deaths and non-player deaths stop here.
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        CapabilityUtil.getDeathPositionCapability(player)
                .addDeath(player.m_20183_(), player.m_9236_().m_46472_(), event.getSource().m_19385_());
        // The death is added before the sync, so the packet already includes it.
        sync(player);
    }

    /**
     * The old player's capabilities are already invalidated after a death, so they are revived for
     * the copy and invalidated again.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        original.reviveCaps();
        // The read has to happen between reviveCaps and invalidateCaps, the only window in which
        // the old player's capability can be reached.
        DeathPositionCapability old = CapabilityUtil.getDeathPositionCapability(original);
        CapabilityUtil.getDeathPositionCapability(event.getEntity()).readNBT(old.writeNBT());
        original.invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Sends the stored records at the start of the session so the client has them before any
        // new death.
        if (event.getEntity() instanceof ServerPlayer player)
            sync(player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The client gets a new player entity on respawn, so the records are sent again.
        if (event.getEntity() instanceof ServerPlayer player)
            sync(player);
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change also gives the client a new player entity, so the records are resent.
        if (event.getEntity() instanceof ServerPlayer player)
            sync(player);
    }

    /**
     * Sends this player's complete record set to that player alone.
     */
    private static void sync(ServerPlayer player) {
        UpdateDeathPositionPacket.sendTo(PacketDistributor.PLAYER.with(() -> player),
                CapabilityUtil.getDeathPositionCapability(player).writeNBT());
    }
}
