/*
 * Holds one orbit map per level key inside a static ConcurrentHashMap. Per-level maps are created
 * lazily by `add` and dropped whole when the level unloads. `add` and `remove` broadcast a
 * WhaleOrbitPacket only when the stored contents actually change. `sendAll` rebuilds one player's
 * view from scratch: a clear packet, then one add per stored orbit.
 */
package dorlevia.legendary_additions.entities;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.WhaleOrbitPacket;

/**
 * Server-side registry of active AmethystWhaleEntity orbits, kept per level. Sends add/remove updates to the players
 * in the dimension, and replays every tracked orbit to a player on login, dimension change or respawn.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions")
public class WhaleOrbitTracker {

	/**
	 * The outer map is keyed by the level's `m_46472_` key and the inner map by the orbit id. Both
	 * levels of the map are concurrent.
	 */
	private static final Map<ResourceKey<Level>, Map<UUID, WhaleOrbit>> ORBITS = new ConcurrentHashMap<>();

	public static void add(ServerLevel level, WhaleOrbit orbit) {
		Map<UUID, WhaleOrbit> map = ORBITS.computeIfAbsent(level.m_46472_(), k -> new ConcurrentHashMap<>());
		WhaleOrbit previous = map.put(orbit.id(), orbit);
		// Record equality compares all seven components. Re-adding an identical orbit sends
		// nothing, while a changed radius or phase under the same id replaces the entry and is
		// broadcast again.
		if (orbit.equals(previous))
			return;
		NetworkHandler.INSTANCE.send(PacketDistributor.DIMENSION.with(level::m_46472_), WhaleOrbitPacket.add(orbit));
	}

	public static void remove(ServerLevel level, UUID id) {
		Map<UUID, WhaleOrbit> map = ORBITS.get(level.m_46472_());
		// An unknown level or an id that is not stored ends the call here without a packet, so
		// repeated removes of the same whale are silent.
		if (map == null || map.remove(id) == null)
			return;

		NetworkHandler.INSTANCE.send(PacketDistributor.DIMENSION.with(level::m_46472_), WhaleOrbitPacket.remove(id));
	}

	/** Replays clear + every tracked orbit for this player's current dimension. */
	public static void sendAll(ServerPlayer player) {
		// The clear goes out even when this dimension has no map, so the player keeps no orbits
		// from the level they came from.
		NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), WhaleOrbitPacket.clear());

		Map<UUID, WhaleOrbit> map = ORBITS.get(player.m_9236_().m_46472_());
		if (map == null)
			return;

		for (WhaleOrbit orbit : map.values())
			NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), WhaleOrbitPacket.add(orbit));
	}

	// Drops the orbit of any whale that leaves a server level.
	@SubscribeEvent
	public static void onEntityLeave(EntityLeaveLevelEvent event) {
		// Removal uses the whale's `m_20148_`, so it finds an orbit only if that orbit was stored
		// under the same UUID.
		if (event.getLevel() instanceof ServerLevel level && event.getEntity() instanceof AmethystWhaleEntity whale)
			remove(level, whale.m_20148_());
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			sendAll(player);
	}

	@SubscribeEvent
	public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			sendAll(player);
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			sendAll(player);
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		// The unloaded level's orbits are dropped without sending any remove packets.
		if (event.getLevel() instanceof ServerLevel level)
			ORBITS.remove(level.m_46472_());
	}
}
