/*
 * Gives each frog that newly joins the mushroom kingdom on the server one of three FrogVariant
 * values. The variant is picked at random from the level's random source.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomFrogEvents {

    private static final FrogVariant[] VARIANTS = {
            FrogVariant.f_218185_,
            FrogVariant.f_218186_,
            FrogVariant.f_218187_
    };

    @SubscribeEvent
    public static void onFrogJoin(EntityJoinLevelEvent event) {
        // Frogs loaded from disk are skipped, so a saved frog keeps its variant instead of being
        // rerolled each time it is loaded.
        if (event.getLevel().m_5776_() || event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof Frog frog)) return;
        if (!event.getLevel().m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) return;

        // The index is bounded by VARIANTS.length, so adding a variant to the array needs no other
        // change.
        frog.m_28464_(VARIANTS[event.getLevel().m_213780_().m_188503_(VARIANTS.length)]);
    }
}
