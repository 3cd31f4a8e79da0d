/*
 * Cancels attacks on the server against ribbits:ribbit entities in the Mushroom Kingdom dimension,
 * unless the damage source carries the DamageTypeTags.f_268738_ tag.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomRibbitEvents {

    private static final ResourceLocation RIBBIT = new ResourceLocation("ribbits", "ribbit");

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (!entity.m_9236_().m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) {
            return;
        }
        // The type is matched by its registry id, so no class from the ribbits mod is referenced
        // and the check simply fails if that type is absent.
        if (!RIBBIT.equals(EntityType.m_20613_(entity.m_6095_()))) {
            return;
        }
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            return;
        }
        event.setCanceled(true);
    }
}
