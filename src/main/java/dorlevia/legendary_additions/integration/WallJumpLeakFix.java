/*
 * Releases a replaced client player that Wall Jump's falling sound still holds, by rewriting that
 * sound's player field through reflection. The clone and login events both pass the new player to
 * rebind. rebind resolves the static sound field once, lazily, then finds and caches the sound's
 * instance player field on first use. The static flags and fields are shared between calls:
 * initialised stops the lookup from repeating, and once available is false every later rebind does
 * nothing.
 */
package dorlevia.legendary_additions.integration;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;

/**
 * Wall Jump's WallJumpClient.FALLING_SOUND keeps a LocalPlayer in its "player" field,
 * so a replaced player stays in memory through it.
 *
 * Whenever the client player is cloned or logs in, that field is re-aimed at the current
 * player; nothing else in the sound is touched.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WallJumpLeakFix {
    private static final String CLIENT_CLASS = "com.jahirtrap.walljump.WallJumpClient";
    private static final String SOUND_FIELD = "FALLING_SOUND";
    private static final String PLAYER_FIELD = "player";

    private static boolean initialised = false;
    /**
     * Becomes true only after the static sound field is found, and is cleared for good when the
     * player field is missing or any reflective access throws.
     */
    private static boolean available = false;
    private static Field soundField;
    /**
     * Cached across calls and searched again when the current sound object is no longer an
     * instance of the class that declared it.
     */
    private static Field playerField;

    @SubscribeEvent
    public static void onClone(ClientPlayerNetworkEvent.Clone event) {
        rebind(event.getNewPlayer());
    }

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        rebind(event.getPlayer());
    }

    private static void init() {
        // Set before any lookup, so a skipped or failed lookup is never retried.
        initialised = true;
        // Without the mod loaded, available stays false and no class loading is attempted.
        if (!ModList.get().isLoaded("walljump")) return;
        try {
            Class<?> client = Class.forName(CLIENT_CLASS);
            soundField = client.getDeclaredField(SOUND_FIELD);
            // The sound is later read with a null receiver, so an instance field is rejected here.
            if (!Modifier.isStatic(soundField.getModifiers())) return;
            soundField.setAccessible(true);
            available = true;
        } catch (Throwable t) {
            LegendaryAdditions.LOGGER.warn("Could not reach the Wall Jump falling sound, its old player will stay in memory: {}", t.toString());
        }
    }

    private static Field findPlayerField(Class<?> type) {
        // Walks up from the runtime class, stopping before Object, and returns the first match, so
        // a subclass field shadows one of the same name higher up.
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                // isAssignableFrom accepts a field typed LocalPlayer or any supertype of it, so a
                // LocalPlayer can be stored in it.
                if (!Modifier.isStatic(field.getModifiers()) && field.getName().equals(PLAYER_FIELD)
                        && field.getType().isAssignableFrom(LocalPlayer.class)) return field;
            }
        }
        return null;
    }

    private static void rebind(LocalPlayer player) {
        // A null player returns before init, so it never starts the lookup.
        if (player == null) return;
        if (!initialised) init();
        if (!available) return;
        try {
            Object sound = soundField.get(null);
            // A sound not yet created is skipped, and the next clone or login tries again.
            if (sound == null) return;
            if (playerField == null || !playerField.getDeclaringClass().isInstance(sound)) {
                playerField = findPlayerField(sound.getClass());
                if (playerField == null) {
                    available = false;
                    return;
                }
                playerField.setAccessible(true);
            }
            // Writes only when the field holds a different object than the given player.
            if (playerField.get(sound) != player) playerField.set(sound, player);
        } catch (Throwable t) {
            // Any failure turns off all further rebinds and is logged once.
            available = false;
            LegendaryAdditions.LOGGER.warn("Could not refresh the Wall Jump falling sound player: {}", t.toString());
        }
    }
}
