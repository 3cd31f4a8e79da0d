package dorlevia.legendary_additions.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Undoes the dirt a Gravestone grave leaves under itself in the Mushroom Kingdom.
 *
 * <p>Runs at {@link EventPriority#HIGHEST} on a player's drops to predict the grave cell and record
 * the block below it and any regrowing plant in it. At the end of the server tick the recorded
 * block below is put back if it has become dirt, and the plant is scheduled to regrow if a grave
 * now stands in its cell.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions")
public class GravestoneDirtEvents {

    /** A grave cell recorded at a player's death, with the blocks to restore afterwards. */
    private record Pending(ServerLevel level, BlockPos grave, BlockState below, BlockPos plantPos, BlockState plant) {}

    private static final TagKey<Block> GRAVE_REPLACEABLE = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("gravestone", "grave_replaceable"));

    private static final ResourceLocation GRAVESTONE = new ResourceLocation("gravestone", "gravestone");

    /**
     * Filled by drops events and emptied at the end of the same server tick. An entry never
     * outlives one tick.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    /**
     * HIGHEST so the cell and the blocks around it are read before other drop handlers run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;
        // Without the Gravestone mod no grave appears, so nothing is recorded.
        if (!ModList.get().isLoaded("gravestone"))
            return;
        ServerLevel level = player.m_284548_();
        if (!level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM))
            return;

        BlockPos grave = graveLocation(level, player.m_20183_());
        if (grave == null)
            return; // no place for a grave

        // The block under the grave cell, to be put back if it turns into dirt. Nothing to
        // restore if it already is dirt.
        BlockState below = level.m_8055_(grave.m_7495_());
        if (below.m_60713_(Blocks.f_50493_))
            below = null;

        // The plant in the grave cell; for the upper half of a double plant, its lower half,
        // which is what regrows.
        BlockPos plantPos = grave;
        BlockState plant = level.m_8055_(grave);
        if (plant.m_60734_() instanceof DoublePlantBlock && plant.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER) {
            plantPos = grave.m_7495_();
            plant = level.m_8055_(plantPos);
        }
        // Only blocks that regrow when broken are scheduled.
        if (!FragileRespawnEvents.regrows(level, plantPos, plant))
            plant = null;

        // Nothing is queued when there is neither a block to put back below nor a plant to
        // reschedule.
        if (below == null && plant == null)
            return;
        PENDING.add(new Pending(level, grave, below, plantPos, plant));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || PENDING.isEmpty())
            return;
        // Runs at the end of the tick, after Gravestone has placed the grave.
        for (Pending p : PENDING) {
            ServerLevel level = p.level();
            BlockPos below = p.grave().m_7495_();
            // Put back only if the block below is now dirt; any other change is left as is. Flags
            // 3 match FragileRespawnEvents.RESTORE_FLAGS.
            if (p.below() != null && level.m_8055_(below).m_60713_(Blocks.f_50493_))
                level.m_7731_(below, p.below(), 3);
            // Scheduled only when a gravestone block stands in the predicted cell. The regrowth
            // then waits, postponing, until the cell is free again.
            if (p.plant() != null && GRAVESTONE.equals(ForgeRegistries.BLOCKS.getKey(level.m_8055_(p.grave()).m_60734_())))
                FragileRespawnEvents.schedule(level, p.plantPos(), p.plant());
        }
        // Cleared after one pass, so entries whose grave never appeared are dropped and not
        // retried.
        PENDING.clear();
    }

    /** Predicts the cell Gravestone places the grave in, or null if there is none. */
    private static BlockPos graveLocation(ServerLevel level, BlockPos deathPos) {
        BlockPos.MutableBlockPos position = new BlockPos.MutableBlockPos(deathPos.m_123341_(), deathPos.m_123342_(), deathPos.m_123343_());
        // The death position is first clamped into the world border.
        position.m_122190_(level.m_6857_().m_187569_(position.m_123341_(), position.m_123342_(), position.m_123343_()));
        // A position below the build range is lifted to one above the floor, e.g. a minimum of -64
        // starts the search at -63.
        if (level.m_151570_(position) && position.m_123342_() <= level.m_141937_())
            position.m_122178_(position.m_123341_(), level.m_141937_() + 1, position.m_123343_());
        // Scans upward to the first air or grave_replaceable block. Leaving the build range, or
        // starting above it, gives null.
        while (!level.m_151570_(position)) {
            BlockState state = level.m_8055_(position);
            if (state.m_60795_() || state.m_204336_(GRAVE_REPLACEABLE))
                return position.m_7949_();
            position.m_122184_(0, 1, 0);
        }
        return null;
    }
}
