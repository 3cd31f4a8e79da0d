package dorlevia.legendary_additions.events;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.integration.legendaryinventory.LegendaryInventoryCompat;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityIds;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityQuery;

/**
 * Emulates a Totem of Undying for a player who has the
 * {@link AbilityIds#INVENTORY_TOTEM} ability, using a totem found anywhere in the main inventory
 * or in the extended inventory.
 *
 * <p>Runs at {@link EventPriority#HIGHEST}. Cancelling the event prevents death; the totem use stat
 * and advancement trigger are then awarded, health is set to 1, all effects are cleared,
 * Regeneration II, Absorption II and Fire Resistance are granted, and entity event 35 plays the
 * Totem of Undying animation.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions")
public class InventoryTotemEvents {

    /** Entity event byte that triggers the Totem of Undying pop animation client-side. */
    private static final byte TOTEM_ENTITY_EVENT = 35;

    private static final int REGENERATION_TICKS = 45 * 20;   // 45 s, Regeneration II
    private static final int ABSORPTION_TICKS = 5 * 20;      // 5 s,  Absorption II
    private static final int FIRE_RESISTANCE_TICKS = 40 * 20; // 40 s, Fire Resistance

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        // Damage that bypasses invulnerability cannot be prevented, matching vanilla totems.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_))
            return;

        // Players without the ability die normally, even when they carry a totem.
        if (!AbilityQuery.has(player, AbilityIds.INVENTORY_TOTEM))
            return;

        ItemStack totem = findTotem(player);
        // Empty means no totem in either inventory, so the death goes ahead.
        if (totem.m_41619_())
            return;

        // Copied before shrinking, so the advancement trigger sees a totem even when the last one
        // is used up.
        ItemStack used = totem.m_41777_();
        // Shrinks the stack found in the inventory, so one totem is used up there.
        totem.m_41774_(1);

        // Handlers at lower priority that do not receive cancelled events never see this death.
        event.setCanceled(true);

        player.m_36246_(Stats.f_12982_.m_12902_(Items.f_42747_));
        CriteriaTriggers.f_10551_.m_74431_(player, used);
        player.m_21153_(1.0F);
        // Effects are cleared before the new ones are added, so the totem effects replace any
        // earlier ones.
        player.m_21219_();
        // Vanilla grants Regeneration II (45s), Absorption II (5s), plus Fire Resistance (40s).
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, REGENERATION_TICKS, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, ABSORPTION_TICKS, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, FIRE_RESISTANCE_TICKS, 0));
        // Sent to clients, which play the Totem of Undying animation for this player.
        player.m_9236_().m_7605_(player, TOTEM_ENTITY_EVENT);
    }

    /** First Totem of Undying in the main inventory, otherwise one from the extended inventory.
     *  Empty when none is found. */
    private static ItemStack findTotem(ServerPlayer player) {
        Inventory inventory = player.m_150109_();
        // Searches only the main item list, in slot order, and the first match wins.
        for (ItemStack stack : inventory.f_35974_)
            if (stack.m_150930_(Items.f_42747_))
                return stack;

        // The returned stack is shrunk by the caller. An empty stack means none was found.
        return LegendaryInventoryCompat.findInExtended(player, stack -> stack.m_150930_(Items.f_42747_));
    }
}
