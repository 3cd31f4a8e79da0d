/*
 * Runs the mod's entities in the shared game from OverworldGame, using its game, level and player.
 * Before each test the player is moved to a fresh 13 by 13 stone floor 200 blocks further along x,
 * in survival with sneaking off. Entities are spawned 3 blocks south of the player, sometimes
 * raised, and the game is advanced one tick at a time. Tests remove or reset what they spawn and
 * heal the player, so later spots start clean.
 */
package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.OverworldGame;
import dorlevia.legendary_additions.level.BellOfSorrowState;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.entities.breeze.WindChargeEntity;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.CommandAbilityData;
import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.registry.MobEffectRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/** The mod's entities in the started game: spawned, ticked, used, ridden, hurt, saved and loaded. */
class EntityJobsTest extends OverworldGame {
    /**
     * Static and only ever incremented, so each test in the run gets its own x: 200, 400, 600 and
     * so on.
     */
    private static int spots;

    /** A fresh spot far from the last: the survival player stands on a stone floor there. */
    @BeforeEach
    void spot() {
        int x = 200 * ++spots;
        for (int dx = -6; dx <= 6; dx++)
            for (int dz = -6; dz <= 6; dz++)
                level.m_46597_(new BlockPos(x + dx, 63, dz), STONE.m_49966_());
        // The player stands on the floor's centre block at y 64 with zero velocity.
        player.m_7678_(x + 0.5, 64, 0.5, 0.0F, 0.0F);
        player.m_20334_(0, 0, 0);
        // Some tests set f_35937_ to act as a creative player, so it is cleared for each new test.
        player.m_150110_().f_35937_ = false;
        player.shiftKeyDown = false;
    }

    /** Spawns the entity as the game adds one, a few blocks south of the player. */
    private static <T extends Entity> T spawn(EntityType<T> type, double up) {
        T entity = type.m_20615_(level);
        // +3 on z places the entity south of the player, and up lifts it from the player's height.
        entity.m_7678_(player.m_20185_(), player.m_20186_() + up, player.m_20189_() + 3, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++)
            game.tick();
    }

    private static DamageSource playerHit() {
        // The player is both the direct and the causing entity of this player_attack damage.
        return new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("player_attack")), player, player);
    }

    @Test
    void npcStandsStillCannotBeHurtAndSneakClickStepsItsAnimation() {
        Entity npc = spawn(EntityTypeRegistry.CAPTAIN.get(), 0);
        Vec3 at = npc.m_20182_();
        ticks(20);
        // 20 ticks leave the NPC exactly where it spawned.
        assertEquals(at, npc.m_20182_());
        npc.m_6469_(playerHit(), 5.0F);
        assertTrue(npc.m_6084_());
        // A 5-point player hit leaves it alive and in the world.
        assertFalse(npc.m_213877_());

        assertEquals(InteractionResult.PASS, npc.m_6096_(player, InteractionHand.MAIN_HAND));
        player.shiftKeyDown = true;
        // A plain use passes, and the same use while sneaking succeeds.
        assertEquals(InteractionResult.SUCCESS, npc.m_6096_(player, InteractionHand.MAIN_HAND));
    }

    @Test
    void whaleCirclesItsRingAndKeepsItWhenSavedAndLoaded() {
        AmethystWhaleEntity whale = spawn(EntityTypeRegistry.AMETHYST_WHALE.get(), 20);
        ticks(40);
        WhaleOrbit orbit = whale.orbit();
        // After 40 ticks the orbit radius is 24, and the whale lies within 0.001 of that distance
        // from the ring's centre.
        assertEquals(24.0, orbit.radius(), 1e-6);
        assertEquals(24.0, Math.hypot(whale.m_20185_() - orbit.centerX(), whale.m_20189_() - orbit.centerZ()), 1e-3);
        Vec3 before = whale.m_20182_();
        ticks(20);
        // Moving more than 0.5 blocks in 20 more ticks shows it keeps flying.
        assertTrue(whale.m_20182_().m_82554_(before) > 0.5, "it flies on");

        AmethystWhaleEntity loaded = EntityTypeRegistry.AMETHYST_WHALE.get().m_20615_(level);
        // Saved into a new tag and loaded into a fresh whale, the orbit comes back equal.
        loaded.m_20258_(whale.m_20240_(new CompoundTag()));
        assertEquals(orbit, loaded.orbit());
        // Removed so no later test meets this whale.
        whale.m_146870_();
    }

    @Test
    void whaleTakesOneRiderWhoLandsSoftlyAndARollThrowsThemOff() {
        AmethystWhaleEntity whale = spawn(EntityTypeRegistry.AMETHYST_WHALE.get(), 20);
        whale.m_6096_(player, InteractionHand.MAIN_HAND);
        // A use mounts the player as the only passenger.
        assertEquals(java.util.List.of(player), whale.m_20197_());
        ticks(2);
        player.m_8127_();
        // Getting off the whale gives slow falling, which is removed so the roll check below must
        // earn it again.
        assertTrue(player.m_21023_(MobEffects.f_19591_), "slow falling on dismount");
        player.m_21195_(MobEffects.f_19591_);

        whale.m_6096_(player, InteractionHand.MAIN_HAND);
        whale.startRoll();
        // 180 ticks of the roll are enough for the rider to be thrown off with slow falling.
        ticks(180);
        assertTrue(whale.m_20197_().isEmpty(), "thrown off");
        assertTrue(player.m_21023_(MobEffects.f_19591_));
        whale.m_6096_(player, InteractionHand.MAIN_HAND);
        // Straight after the throw a use mounts no one, but 400 ticks later it mounts the player
        // again.
        assertTrue(whale.m_20197_().isEmpty(), "no riders for a while");
        ticks(400);
        whale.m_6096_(player, InteractionHand.MAIN_HAND);
        assertEquals(java.util.List.of(player), whale.m_20197_());
        player.m_8127_();
        whale.m_146870_();
    }

    @Test
    void whaleShrugsOffHitsButNotAKill() {
        AmethystWhaleEntity whale = spawn(EntityTypeRegistry.AMETHYST_WHALE.get(), 20);
        // A 1000-point player hit is refused (false), and the whale stays alive.
        assertFalse(whale.m_6469_(playerHit(), 1000.0F));
        assertTrue(whale.m_6084_());
        // generic_kill damage of Float.MAX_VALUE does kill it.
        whale.m_6469_(new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("generic_kill")), null, null), Float.MAX_VALUE);
        assertFalse(whale.m_6084_());
    }

    @Test
    void bellTollsOnScheduleAndTheEndOfTheRingMarksNearbyPlayers() {
        BellOfSorrowEntity bell = spawn(EntityTypeRegistry.BELL_OF_SORROW.get(), 0);
        int rang = 0;
        // Ticks for up to 6100 ticks and stops at the first tick on which the bell rings, keeping
        // that loop index in rang.
        for (int i = 0; i < 6100 && rang == 0; i++) {
            game.tick();
            if (bell.isRinging()) rang = i;
        }
        assertTrue(rang > 0, "rang within a schedule slot");
        // Game time modulo 6000 being under 20 means the ring started within the first 20 ticks of
        // a 6000-tick slot.
        assertEquals(0, level.m_46467_() % 6000 / 20, "on the slot's turn");
        ticks(640);
        assertFalse(bell.isRinging());
        // 640 ticks later the ring is over, and the nearby player carries the BELL_OF_SORROW
        // effect.
        assertTrue(player.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get()));
        player.m_21195_(MobEffectRegistry.BELL_OF_SORROW.get());

        assertEquals(InteractionResult.PASS, bell.m_6096_(player, InteractionHand.MAIN_HAND));
        player.m_150110_().f_35937_ = true;
        // A survival use passes; a creative use returns CONSUME and starts a ring.
        assertEquals(InteractionResult.CONSUME, bell.m_6096_(player, InteractionHand.MAIN_HAND));
        assertTrue(bell.isRinging(), "a creative player rings it");
        // removeForReset takes the bell away so the next test starts without it.
        bell.removeForReset();
    }

    @Test
    void struckBellFallsSilentCrashesAndOnlyACreativeHitClearsIt() {
        BellOfSorrowEntity bell = spawn(EntityTypeRegistry.BELL_OF_SORROW.get(), 6);
        // A client's copy takes the server's id; its parts must take the server parts' ids too,
        // or a hit on one names no part that the server knows.
        BellOfSorrowEntity copy = new BellOfSorrowEntity(EntityTypeRegistry.BELL_OF_SORROW.get(), level);
        // Giving the copy the server bell's id must give both of its parts the server parts' ids
        // too.
        copy.m_20234_(bell.m_19879_());
        for (int i = 0; i < 2; i++) assertEquals(bell.getParts()[i].m_19879_(), copy.getParts()[i].m_19879_());
        bell.ring();
        // A player hit on a ringing bell is accepted. It starts the fall, stops the ring and marks
        // the world state as fallen.
        assertTrue(bell.m_6469_(playerHit(), 1.0F));
        assertTrue(bell.isFalling());
        assertFalse(bell.isRinging());
        assertTrue(BellOfSorrowState.get(level).isFallen());
        // 100 ticks bring the bell down from 6 blocks up.
        ticks(100);
        assertTrue(bell.hasFallen(), "landed");

        bell.m_6469_(playerHit(), 1.0F);
        // A survival hit leaves the fallen bell in place, while the creative hit after it removes
        // the bell.
        assertFalse(bell.m_213877_());
        player.m_150110_().f_35937_ = true;
        bell.m_6469_(playerHit(), 1.0F);
        assertTrue(bell.m_213877_());
    }

    @Test
    void walkingThroughTheRuneRunsItsCommandForThePlayer() {
        // The player command grants an ability, no world command is run, and with a radius of 0
        // the rune is used up once its command runs.
        Config.Baked.runeOfTheForestCommand = "ability grant legendary_additions:rune_test";
        Config.Baked.runeOfTheForestWorldCommand = "";
        Config.Baked.runeOfTheForestRadius = 0.0D;
        Config.Baked.runeOfTheForestConsumed = true;
        Entity rune = spawn(EntityTypeRegistry.RUNE_OF_THE_FOREST.get(), 0);
        // Moved onto the player so the player is inside it.
        rune.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        ticks(120);
        assertTrue(rune.m_213877_(), "used up");
        // After 120 ticks the rune is gone and the player's UUID holds rune_test in
        // CommandAbilityData.
        assertTrue(CommandAbilityData.get(game.server).has(player.m_20148_(), new ResourceLocation("legendary_additions", "rune_test")));
    }

    @Test
    void breezeHuntsASurvivalPlayerWithWindCharges() {
        Entity breeze = spawn(EntityTypeRegistry.BREEZE.get(), 0);
        // The breeze is set 5.5 blocks south of the player.
        breeze.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 5.5);
        List<Entity> hit = new ArrayList<>();
        // The listener runs at LOWEST priority and records every entity struck by a projectile
        // impact.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, ProjectileImpactEvent.class, e -> {
            if (e.getRayTraceResult() instanceof EntityHitResult entityHit) hit.add(entityHit.m_82443_());
        });
        // Ticks for up to 200 ticks, stopping once m_21188_ names something.
        for (int i = 0; i < 200 && player.m_21188_() == null; i++)
            game.tick();
        assertFalse(hit.contains(breeze), "no charge hits its own breeze");
        assertSame(breeze, player.m_21188_(), "hit by a wind charge");
        breeze.m_146870_();
        // Removes the breeze and restores the player's health to m_21233_ for the next spot.
        player.m_21153_(player.m_21233_());
    }

    @Test
    void windChargeBurstPushesThePlayerAwayAndPullsALever() {
        WindChargeEntity charge = spawn(EntityTypeRegistry.WIND_CHARGE.get(), 0);
        // The charge is 1.5 blocks south of the player and moving straight down.
        charge.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 1.5);
        charge.m_20334_(0, -1, 0);
        LeverBlock lever = new LeverBlock(BlockBehaviour.Properties.m_284310_());
        // The lever goes on the block below the charge's position, offset by m_122029_.
        BlockPos leverPos = BlockPos.m_274446_(charge.m_20182_()).m_7495_().m_122029_();
        level.m_46597_(leverPos, lever.m_49966_());
        ticks(3);
        assertTrue(charge.m_213877_(), "burst on the ground");
        // A negative z velocity means the player was pushed north, away from the charge to the
        // south.
        assertTrue(player.m_20184_().f_82481_ < 0, "pushed away (north)");
        assertTrue(level.m_8055_(leverPos).m_61143_(LeverBlock.f_54622_), "the lever is pulled");
    }
}
