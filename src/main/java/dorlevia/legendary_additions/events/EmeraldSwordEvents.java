/*
 * Drops an emerald when a living entity dies to a sword kill. On the server side only, the
 * victim's type must be in the emerald_sword_loot entity tag and the damage source's entity must
 * be a living attacker holding an EmeraldSwordItem; then EmeraldSwordItem.dropEmerald runs in the
 * victim's level.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.items.EmeraldSwordItem;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EmeraldSwordEvents {
    /**
     * Data-driven list of victim types, read from the legendary_additions:emerald_sword_loot
     * entity type tag on each death.
     */
    public static final TagKey<EntityType<?>> EMERALD_SWORD_LOOT = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("legendary_additions", "emerald_sword_loot"));

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {

        LivingEntity victim = event.getEntity();

        // Client copies of the death return here, and the bound ServerLevel is what dropEmerald
        // receives.
        if (!(victim.m_9236_() instanceof ServerLevel level))
            return;

        if (!victim.m_6095_().m_204039_(EMERALD_SWORD_LOOT))
            return;

        // A missing or non-living source entity ends the handler without a drop, as does a living
        // attacker without the sword.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            if (!(attacker.m_21205_().m_41720_() instanceof EmeraldSwordItem))
                return;
        } else {
            return;
        }

        EmeraldSwordItem.dropEmerald(level, victim);
    }
}
