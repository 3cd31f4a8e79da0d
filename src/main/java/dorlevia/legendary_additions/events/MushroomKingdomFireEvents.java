/*
 * Keeps fire from appearing in the mushroom kingdom on the server. If a fluid would place fire,
 * the original block is put back instead. A fire block that sends a neighbour update is removed at
 * its position. Both handlers check the block first, then the server level, then the dimension.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.FireBlock;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomFireEvents {

    @SubscribeEvent
    public static void onFluidPlaceBlock(BlockEvent.FluidPlaceBlockEvent event) {
        if (!(event.getNewState().m_60734_() instanceof FireBlock)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) return;

        // Restoring the original state turns the fluid's placement into no change, rather than
        // cancelling the event.
        event.setNewState(event.getOriginalState());
    }

    @SubscribeEvent
    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        if (!(event.getState().m_60734_() instanceof FireBlock)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) return;

        level.m_7471_(event.getPos(), false);
    }
}
