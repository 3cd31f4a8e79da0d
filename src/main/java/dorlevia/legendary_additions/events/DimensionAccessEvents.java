/*
 * Blocks the mushroom kingdom and airship dimensions when their config switches are off. Travel
 * into a disabled dimension is cancelled, and a player who logs in while already inside one is
 * moved to the overworld spawn. isDisabled is the one rule both handlers share.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.config.Config;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class DimensionAccessEvents {

    /**
     * Every other dimension, including the overworld, counts as enabled, so the login fallback
     * target always passes this check.
     */
    public static boolean isDisabled(ResourceKey<Level> dimension) {
        if (dimension.equals(MushroomKingdomEvents.MUSHROOM_KINGDOM))
            return !Config.Baked.mushroomKingdomEnabled;
        if (dimension.equals(AirshipDimensionEvents.AIRSHIP))
            return !Config.Baked.airshipDimensionEnabled;
        return false;
    }

    @SubscribeEvent
    public static void onTravel(EntityTravelToDimensionEvent event) {
        // Cancels travel for any entity heading to a disabled dimension, not only players.
        if (isDisabled(event.getDimension()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        if (!isDisabled(player.m_9236_().m_46472_()))
            return;

        // Players logging in inside a disabled dimension are sent to the overworld spawn
        ServerLevel overworld = player.f_8924_.m_129783_();
        BlockPos spawn = overworld.m_220360_();
        // Adding 0.5 to x and z places the player at the centre of the spawn block, and the
        // player's current m_146908_ and m_146909_ values are kept.
        player.m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
    }
}
