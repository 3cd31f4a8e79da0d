/*
 * Forge-bus gameplay tweaks that each act on one event. While a player has the Bell of Sorrow
 * effect, all of their healing is cancelled. If the config allows it, non-players are kept off
 * Valhelsia Furniture seats. Marker-spawned mobs are shielded from one damage type. Rabbits,
 * zombies and husks get a full-block step height when they join a level.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.MobEffectRegistry;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntityForgeEvents {

    /**
     * Registry id of the seat entity type; comparing ids needs no class from the furniture mod.
     */
    private static final ResourceLocation VALHELSIA_SEAT = new ResourceLocation("valhelsia_furniture", "seat");

    @SubscribeEvent
    public static void onBellOfSorrowHeal(LivingHealEvent event) {
        // Every heal event is cancelled while the effect is active, whatever its source, so health
        // stays where damage left it.
        if (event.getEntity() instanceof Player player && player.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * When enabled in the config, cancels any non-player mounting a Valhelsia Furniture seat.
     * Players can still sit normally.
     */
    @SubscribeEvent
    public static void onFurnitureSeatMount(EntityMountEvent event) {
        // The config flag is read from baked values on every mount event, so a change applies to
        // the next mount attempt.
        if (!Config.Baked.preventMobsSittingOnFurniture) return;
        // Dismounting is never blocked, so an entity already seated can still get off.
        if (!event.isMounting()) return;
        if (event.getEntityMounting() instanceof Player) return;

        EntityType<?> mountType = event.getEntityBeingMounted().m_6095_();
        // Any entity type whose registry key differs, or is absent, passes through untouched.
        if (VALHELSIA_SEAT.equals(EntityType.m_20613_(mountType))) {
            event.setCanceled(true);
        }
    }

    /**
     * Mobs carrying the {@code legendary_marker_spawned} tag take no damage of this damage type.
     */
    @SubscribeEvent
    public static void onMarkerMobHurt(LivingHurtEvent event) {
        // Both conditions are required: the damage type must be DamageTypes.f_268612_ and the
        // mob's string tag set must hold legendary_marker_spawned.
        if (event.getSource().m_276093_(DamageTypes.f_268612_) && event.getEntity().m_19880_().contains("legendary_marker_spawned")) {
            event.setCanceled(true);
        }
    }

    /**
     * Sets the step height of rabbits, zombies and husks to a full block when they join the level.
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Rabbit rabbit) {
            // A step height of 1.0 lets the mob walk up one full block without jumping.
            rabbit.m_274367_(1.0F);
        }
        if (event.getEntity() instanceof Zombie zombie) {
            zombie.m_274367_(1.0F);
        }
        if (event.getEntity() instanceof Husk husk) {
            husk.m_274367_(1.0F);
        }
    }
}
