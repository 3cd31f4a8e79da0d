/*
 * Guards the mushroom kingdom dimension. For players there whose m_7500_ is false, it cancels
 * breaking non-fragile blocks, placing blocks, using block items, clicking blocks tagged
 * NO_INTERACT, and hitting or using hanging entities. Mobs, explosions and trampling are kept from
 * changing blocks no matter who causes them. isProtected decides which players the rules cover,
 * and isFragile carves out the blocks they may still break. Right-clicking a cornucopia, including
 * any multiblock part that points at one, refills the player's food in place of the normal
 * interaction. Sleeping in the kingdom also moves the overworld's clock.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import dorlevia.legendary_additions.util.ModTags;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomEvents {
    /**
     * Dimension key that the kingdom listeners shown here compare against for their dimension
     * checks.
     */
    public static final ResourceKey<Level> MUSHROOM_KINGDOM = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("legendary_additions", "mushroom_kingdom"));

    private static final ResourceLocation CORNUCOPIA =
            new ResourceLocation("legendary_furnitures", "cornucopia");
    /**
     * Id of the multiblock part block. Its block entity tag can point at a master block, which is
     * how a click on any part of a cornucopia is recognised.
     */
    private static final ResourceLocation FURNITURE_DUMMY =
            new ResourceLocation("legendary_furnitures", "multiblock_dummy");

    private static final Component FEAST_MESSAGE =
            Component.m_237113_("The feast never ends in the Kingdom");

    /**
     * Returns true if the block at pos is the cornucopia itself. It is also true for a dummy block
     * whose saved tag has HasMaster set and whose OffX, OffY and OffZ values, applied to pos,
     * reach a cornucopia. Any other block returns false.
     */
    private static boolean isCornucopia(Level level, BlockPos pos) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_());
        if (CORNUCOPIA.equals(id)) return true;
        if (!FURNITURE_DUMMY.equals(id)) return false;

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity == null) return false;

        // The block entity's saved tag is read directly, so recognition depends on the HasMaster
        // and offset keys being written there.
        CompoundTag tag = blockEntity.m_187482_();
        if (!tag.m_128471_("HasMaster")) return false;

        BlockPos master = pos.m_7918_(
                tag.m_128451_("OffX"),
                tag.m_128451_("OffY"),
                tag.m_128451_("OffZ"));
        return CORNUCOPIA.equals(ForgeRegistries.BLOCKS.getKey(level.m_8055_(master).m_60734_()));
    }

    /**
     * A block is breakable if it carries the BREAKABLE tag. It is also breakable if m_60800_
     * returns exactly 0 and it lacks the UNBREAKABLE tag. The BREAKABLE tag wins when a block
     * carries both tags.
     */
    private static boolean isFragile(BlockGetter level, BlockPos pos, BlockState state) {
        if (state.m_204336_(ModTags.MUSHROOM_KINGDOM_BREAKABLE)) return true;
        return state.m_60800_(level, pos) == 0
                && !state.m_204336_(ModTags.MUSHROOM_KINGDOM_UNBREAKABLE);
    }

    /**
     * A null player is never protected, so events with no player pass. Only players currently in
     * the kingdom with m_7500_ false are covered.
     */
    private static boolean isProtected(Player player) {
        return player != null
                && player.m_9236_().m_46472_().equals(MUSHROOM_KINGDOM)
                && !player.m_7500_();
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // The break is only vetoed when the level's m_5776_ is false.
        if (event.getLevel().m_5776_()) return;
        if (!isProtected(event.getPlayer())) return;
        if (isFragile(event.getLevel(), event.getPos(), event.getState())) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!isProtected(event.getEntity())) return;
        // Same rule as onBlockBreak, applied at the click. The state is read from the level
        // because this event carries none.
        BlockState state = event.getLevel().m_8055_(event.getPos());
        if (isFragile(event.getLevel(), event.getPos(), state)) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Only server players are checked, so placements by other entities are not stopped here.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isProtected(player)) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        // The cornucopia check comes before isProtected, so it applies to every player in the
        // kingdom, including those with m_7500_ true.
        if (level.m_46472_().equals(MUSHROOM_KINGDOM) && isCornucopia(level, event.getPos())) {
            // The click is cancelled for either hand. The refill, message and sound happen only
            // for a main-hand click by a server player, so they are not repeated for the off hand.
            if (event.getEntity() instanceof ServerPlayer player
                    && event.getHand() == InteractionHand.MAIN_HAND) {
                player.m_36324_().m_38705_(20);
                player.m_36324_().m_38717_(20f);

                player.m_5661_(FEAST_MESSAGE, true);
                level.m_5594_(null, event.getPos(), SoundEvents.f_12321_,
                        SoundSource.PLAYERS, 0.7f, 1.0f);
            }
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        if (!isProtected(event.getEntity())) return;
        BlockState state = event.getLevel().m_8055_(event.getPos());
        // For a protected player, the click is cancelled if the block is tagged NO_INTERACT, or if
        // the held item is any BlockItem whatever the block. Other items on untagged blocks pass.
        if (state.m_204336_(ModTags.MUSHROOM_KINGDOM_NO_INTERACT)
                || event.getItemStack().m_41720_() instanceof BlockItem) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!isProtected(event.getEntity())) return;
        // Only hanging entities, such as item frames and paintings, are shielded from players'
        // attacks.
        if (!(event.getTarget() instanceof HangingEntity)) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!isProtected(event.getEntity())) return;
        if (!(event.getTarget() instanceof HangingEntity)) return;
        // Reporting SUCCESS while cancelling counts the click as handled without the entity's own
        // interaction running.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (!isProtected(event.getEntity())) return;
        // Same rule as onEntityInteract, applied to the position-specific variant of the event.
        if (!(event.getTarget() instanceof HangingEntity)) return;
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getRayTraceResult() instanceof EntityHitResult entityHit)) return;
        if (!(entityHit.m_82443_() instanceof HangingEntity)) return;
        // The dimension is taken from the entity that was hit, not from the projectile.
        if (!entityHit.m_82443_().m_9236_().m_46472_().equals(MUSHROOM_KINGDOM)) return;

        // Projectiles whose m_19749_ is a player with m_7500_ true still hit. All others are
        // cancelled, including projectiles with no player owner.
        if (event.getProjectile().m_19749_() instanceof Player player && player.m_7500_()) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onMobGriefing(EntityMobGriefingEvent event) {
        // Players are left to the handlers above. Every other entity in the kingdom has its
        // griefing check answered with DENY.
        if (event.getEntity() == null || event.getEntity() instanceof Player) return;
        if (!event.getEntity().m_9236_().m_46472_().equals(MUSHROOM_KINGDOM)) return;

        event.setResult(Event.Result.DENY);
    }

    @SubscribeEvent
    public static void onLivingDestroyBlock(LivingDestroyBlockEvent event) {
        // Same split as onMobGriefing, but for the direct block-destroy event, which is cancelled
        // outright.
        if (event.getEntity() instanceof Player) return;
        if (!event.getEntity().m_9236_().m_46472_().equals(MUSHROOM_KINGDOM)) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!event.getLevel().m_46472_().equals(MUSHROOM_KINGDOM)) return;

        // Explosions still go off, but break no blocks.
        event.getAffectedBlocks().clear();
    }

    @SubscribeEvent
    public static void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        // Only a full Level has a dimension key to check, so other level accessors are skipped.
        if (!(event.getLevel() instanceof Level level)) return;
        if (!level.m_46472_().equals(MUSHROOM_KINGDOM)) return;

        event.setCanceled(true);
    }

    // Sleeping in the Kingdom sets the overworld's time.
    @SubscribeEvent
    public static void onSleepFinished(SleepFinishedTimeEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(MUSHROOM_KINGDOM)) return;

        // The wake-up time from the event is written to the overworld level, so a night slept here
        // also passes there.
        level.m_7654_().m_129783_().m_8615_(event.getNewTime());
    }
}
