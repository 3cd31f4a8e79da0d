/*
 * Runs the mod's server event handlers inside one started game that every test shares. start
 * launches it once and keeps the player and the overworld, airship and kingdom levels in static
 * fields; stop shuts the game down after the last test. Because the player and the levels persist,
 * survivalInTheOverworld resets f_35937_, removes the captain's cleared tag and moves the player
 * to 0, 64, 0 in the overworld before each test. Tests that change config, abilities or effects
 * undo those changes in finally blocks. The helpers switch levels, run server ticks, capture
 * printed chat, and register content under other mods' ids.
 */
package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.util.CapabilityUtil;
import dorlevia.legendary_additions.bell.DistantBell;
import dorlevia.legendary_additions.cinematic.CinematicLock;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.integration.waystones.WaystonePearls;
import dorlevia.legendary_additions.level.AirshipInstaller;
import dorlevia.legendary_additions.level.FragileRespawnData;
import dorlevia.legendary_additions.level.OverworldPregen;
import dorlevia.legendary_additions.playerlocator.PlayerLocatorTracker;
import dorlevia.legendary_additions.sounds.DistantBellSound;
import dorlevia.legendary_additions.registry.GameRuleRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.registry.MobEffectRegistry;

/**
 * The server's event handlers in the started game: the player acts through the host (block
 * breaking, using items on blocks, damage, dimension change), or the test posts what the game fires.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerEventsTest {
    /**
     * This is the shared target block. Tests that depend on what is at it, or next to it, set
     * those blocks first.
     */
    private static final BlockPos POS = new BlockPos(3, 70, 3);
    private static Launcher game;
    private static ServerPlayer player;
    private static ServerLevel overworld;
    private static ServerLevel airship;
    private static ServerLevel kingdom;

    @BeforeAll
    static void start(@TempDir Path world) throws Exception {
        game = Launcher.start(world, false);
        player = game.player;
        overworld = game.server.m_129783_();
        // The airship and kingdom levels are found through the dimension keys defined by their
        // event classes.
        airship = game.server.m_129880_(AirshipDimensionEvents.AIRSHIP);
        kingdom = game.server.m_129880_(MushroomKingdomEvents.MUSHROOM_KINGDOM);
    }

    @AfterAll
    static void stop() {
        game.stop();
    }

    @BeforeEach
    void survivalInTheOverworld() {
        player.m_150110_().f_35937_ = false;
        player.m_19880_().remove(AirshipCaptainGate.CLEARED_TAG);
        move(overworld, 0, 64, 0);
    }

    private static void move(ServerLevel level, double x, double y, double z) {
        // Handlers that react to a change of level run inside this call. For example, the
        // disabled-kingdom test sees the player stay in the overworld.
        player.m_8999_(level, x, y, z, 0.0F, 0.0F);
    }

    private static void ticks(int count) {
        // Each game.tick advances the server one tick. Counts passed here are compared with tick
        // constants such as RESPAWN_TICKS and RING_INTERVAL.
        for (int i = 0; i < count; i++) game.tick();
    }

    /** What the player is shown while the action runs. */
    private static String shown(Runnable action) {
        // System.out is restored in finally, so an assertion failing inside action cannot leave
        // output redirected for later tests. Autoflush makes each println reach the buffer before
        // toString reads it.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return seen.toString();
    }

    /** Another mod's block or item, registered as its mod would at the registry step. */
    private static <T> T register(IForgeRegistry<T> registry, String id, Supplier<T> value) {
        // Registering only when the id is absent lets several tests ask for the same id, such as
        // minecraft:poppy, and get the one instance. The assertSame checks on regrown blocks
        // depend on that.
        ResourceLocation key = new ResourceLocation(id);
        if (registry.getValue(key) == null) {
            DeferredRegister<T> entries = DeferredRegister.create(registry, key.m_135827_());
            entries.register(key.m_135815_(), value);
            // A private EventBus carries the RegisterEvent, so only this DeferredRegister reacts
            // to it and listeners on the game's bus do not.
            EventBus bus = new EventBus();
            entries.register(bus);
            bus.post(new RegisterEvent((ForgeRegistry<?>) registry));
        }
        return registry.getValue(key);
    }

    private static Block block(String id) {
        return register(ForgeRegistries.BLOCKS, id, () -> new Block(BlockBehaviour.Properties.m_284310_()));
    }

    private static ItemStack dirt() {
        // A new BlockItem for the dirt block is made on each call, rather than looking one up in a
        // registry.
        return new ItemStack(new BlockItem(Blocks.f_50493_, new Item.Properties()));
    }

    private static InteractionResult use(ItemStack held, BlockPos pos) {
        // The stack goes into the main hand first, so handlers that read the held item see the
        // same stack passed to m_7179_. The hit is the top face of pos, aimed at its centre.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player.f_8941_.m_7179_(player, player.m_9236_(), held, InteractionHand.MAIN_HAND,
                BlockHitResult.m_82426_(Vec3.m_82512_(pos), Direction.UP, pos));
    }

    @Test
    @Order(1)
    void theFirstLoginSetsTheAirshipWorldUp() {
        // Order 1 makes this test run before any other test moves the player or changes these
        // rules. It therefore sees exactly what the first login set up.
        assertTrue(AirshipInstaller.isInstalled(airship));
        assertTrue(AirshipDimensionEvents.StructureData.get(airship).placed);
        assertTrue(AirshipDimensionEvents.SpawnData.get(overworld).spawned.contains(player.m_20148_()));
        GameRules rules = game.server.m_129900_();
        // f_46133_ starts true here. The jumping test expects it to be false after a cleared
        // player has dropped to the overworld.
        assertTrue(rules.m_46207_(GameRules.f_46133_));
        assertFalse(rules.m_46207_(GameRules.f_46140_));
        assertEquals(64, Items.f_42584_.f_41370_);
        // Pregen waits for the first player; one who reaches the overworld ends it for good.
        assertFalse(OverworldPregen.isRunning());
        assertTrue(OverworldPregen.PregenData.get(overworld).done);
    }

    @Test
    void theAirshipCannotBeHitBuiltOnOrHurt() {
        move(airship, 0, 142, -3);
        // post returns true when the left click is cancelled. The same call must also print the
        // warning to the player.
        assertTrue(shown(() -> assertTrue(MinecraftForge.EVENT_BUS.post(
                new net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock(player, POS))))
                .contains("Don't try to mess up my ship!"));
        // Placing dirt on POS must leave the block above it as air. m_6469_ returning false means
        // the damage was refused.
        use(dirt(), POS);
        assertTrue(airship.m_8055_(POS.m_7494_()).m_60795_());
        assertFalse(player.m_6469_(new DamageSource("generic"), 5.0F));
        ItemStack tossed = new ItemStack(Items.f_42616_);
        // Cancelling the toss must leave the stack in the player's inventory.
        assertTrue(MinecraftForge.EVENT_BUS.post(new ItemTossEvent(new ItemEntity(airship, 0, 142, -3, tossed), player)));
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(Items.f_42616_)));
        // With f_35937_ set, the same left click is no longer cancelled.
        player.m_150110_().f_35937_ = true;
        assertFalse(MinecraftForge.EVENT_BUS.post(
                new net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock(player, POS)));
    }

    @Test
    void airshipFenceGatesOpenForTheClearedOrByRule() {
        // The game rule is registered here only if it has not been registered yet.
        if (GameRuleRegistry.FENCES_AIRSHIP_OPEN == null) GameRuleRegistry.register();
        move(airship, 0, 142, -3);
        airship.m_46597_(POS, block("minecraft:oak_fence_gate").m_49966_());
        String shut = "You cannot leave before talking to the captain";
        // Using the gate with an empty hand prints the refusal. Either the cleared tag or the
        // FENCES_AIRSHIP_OPEN rule removes it, and each case is checked on its own.
        assertTrue(shown(() -> use(ItemStack.f_41583_, POS)).contains(shut));
        player.m_19880_().add(AirshipCaptainGate.CLEARED_TAG);
        assertFalse(shown(() -> use(ItemStack.f_41583_, POS)).contains(shut));
        player.m_19880_().remove(AirshipCaptainGate.CLEARED_TAG);
        game.server.m_129900_().m_46170_(GameRuleRegistry.FENCES_AIRSHIP_OPEN).m_46246_(true, game.server);
        assertFalse(shown(() -> use(ItemStack.f_41583_, POS)).contains(shut));
        game.server.m_129900_().m_46170_(GameRuleRegistry.FENCES_AIRSHIP_OPEN).m_46246_(false, game.server);
    }

    @Test
    void jumpingOffGoesBackToTheDeckUntilClearedThenDropsToTheOverworld() {
        // y 100 is below the deck height of 142. Within 25 ticks a player without the cleared tag
        // is put back at y 142 in the airship level, with the message.
        move(airship, 0, 100, 0);
        assertTrue(shown(() -> ticks(25)).contains("Talk to the captain before jumping"));
        assertSame(airship, player.m_9236_());
        assertEquals(142.0, player.m_20186_());

        player.m_19880_().add(AirshipCaptainGate.CLEARED_TAG);
        move(airship, 0, 100, 0);
        // f_19789_ is set to 30 before the drop. With the tag, two ticks move the player to the
        // overworld at about y 290, within one block. A further 30 set after landing is back to 0
        // one tick later.
        player.f_19789_ = 30.0F;
        ticks(2);
        assertSame(overworld, player.m_9236_());
        assertEquals(290.0, player.m_20186_(), 1.0);
        assertFalse(game.server.m_129900_().m_46207_(GameRules.f_46133_));
        player.f_19789_ = 30.0F;
        ticks(1);
        assertEquals(0.0F, player.f_19789_);
    }

    @Test
    void survivalPlayersInTheKingdomBreakOnlyFragileBlocksWhichRegrow() {
        // In the kingdom, dirt cannot be broken in survival. A poppy can, and its cell becomes
        // air.
        move(kingdom, 0, 71, 0);
        kingdom.m_46597_(POS, Blocks.f_50493_.m_49966_());
        assertFalse(player.f_8941_.m_9280_(POS));
        Block flower = block("minecraft:poppy");
        kingdom.m_46597_(POS, flower.m_49966_());
        assertTrue(player.f_8941_.m_9280_(POS));
        assertTrue(kingdom.m_8055_(POS).m_60795_());
        // Using an amethyst mushroom on the f_50195_ block under the empty cell must neither place
        // anything nor use up the stack.
        kingdom.m_46597_(POS.m_7495_(), Blocks.f_50195_.m_49966_());
        ItemStack mushroom = new ItemStack(ItemRegistry.AMETHYST_MUSHROOM_ITEM.get());
        use(mushroom, POS.m_7495_());
        assertTrue(kingdom.m_8055_(POS).m_60795_());
        assertEquals(1, mushroom.m_41613_());

        // The cell is still air two ticks before RESPAWN_TICKS. Once RESPAWN_TICKS have passed it
        // holds the same poppy instance again.
        ticks(FragileRespawnEvents.RESPAWN_TICKS - 2);
        assertTrue(kingdom.m_8055_(POS).m_60795_());
        ticks(2);
        assertSame(flower, kingdom.m_8055_(POS).m_60734_());
        // A tall plant broken at its upper half regrows whole; its lower half drops unannounced.
        Block tall = register(ForgeRegistries.BLOCKS, "minecraft:tall_grass", () -> new DoublePlantBlock(BlockBehaviour.Properties.m_284310_()));
        // Both halves are placed with the lower one at POS. The upper half is broken through the
        // player, and the lower half is then cleared directly. After RESPAWN_TICKS the upper cell
        // holds the tall plant again.
        DoublePlantBlock.m_153173_(kingdom, tall.m_49966_(), POS, 3);
        assertTrue(player.f_8941_.m_9280_(POS.m_7494_()));
        kingdom.m_46597_(POS, Blocks.f_50016_.m_49966_());
        ticks(FragileRespawnEvents.RESPAWN_TICKS);
        assertSame(tall, kingdom.m_8055_(POS.m_7494_()).m_60734_());

        // Dirt breaks normally either with f_35937_ set in the kingdom or for a survival player in
        // the overworld.
        player.m_150110_().f_35937_ = true;
        kingdom.m_46597_(POS, Blocks.f_50493_.m_49966_());
        assertTrue(player.f_8941_.m_9280_(POS));
        player.m_150110_().f_35937_ = false;
        move(overworld, 0, 64, 0);
        overworld.m_46597_(POS, Blocks.f_50493_.m_49966_());
        assertTrue(player.f_8941_.m_9280_(POS));
    }

    @Test
    void kingdomAndAirshipWorldRules() {
        for (ServerLevel level : new ServerLevel[] {kingdom, airship, overworld}) {
            // The Detonate handlers empty the explosion's block list in the kingdom and the
            // airship, but keep it in the overworld.
            Explosion explosion = new Explosion();
            explosion.m_46081_().add(POS);
            MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, explosion));
            assertEquals(level == overworld, !explosion.m_46081_().isEmpty());
        }
        Frog frog = new Frog(new EntityType<>(Frog::new, MobCategory.CREATURE, EntityDimensions.m_20395_(0.5F, 0.5F)), kingdom);
        // Mob griefing by a frog in the kingdom is denied, and farmland trampling there is
        // cancelled.
        EntityMobGriefingEvent griefing = new EntityMobGriefingEvent(frog);
        MinecraftForge.EVENT_BUS.post(griefing);
        assertEquals(Event.Result.DENY, griefing.getResult());
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(kingdom, POS, Blocks.f_50493_.m_49966_())));
        // In the airship level a NATURAL spawn is cancelled, while a SPAWN_EGG spawn goes ahead.
        for (MobSpawnType type : new MobSpawnType[] {MobSpawnType.NATURAL, MobSpawnType.SPAWN_EGG}) {
            MobSpawnEvent.FinalizeSpawn spawn = new MobSpawnEvent.FinalizeSpawn(frog, airship, type);
            MinecraftForge.EVENT_BUS.post(spawn);
            assertEquals(type == MobSpawnType.NATURAL, spawn.isSpawnCancelled());
        }
        // Fire set in the Kingdom goes out as soon as it tells its neighbours.
        kingdom.m_46597_(POS, new FireBlock(BlockBehaviour.Properties.m_284310_()).m_49966_());
        assertTrue(kingdom.m_8055_(POS).m_60795_());
    }

    @Test
    void theCornucopiaFeedsAndTheDragonHornIsRefused() {
        move(kingdom, 0, 71, 0);
        kingdom.m_46597_(POS, block("legendary_furnitures:cornucopia").m_49966_());
        // With the food level set to 3, using the cornucopia with an empty hand returns SUCCESS
        // and prints the feast message.
        player.m_36324_().m_38705_(3);
        assertTrue(shown(() -> assertEquals(InteractionResult.SUCCESS, use(ItemStack.f_41583_, POS)))
                .contains("The feast never ends in the Kingdom"));

        // An item registered as iceandfire:dragon_horn and used on dirt in the kingdom returns
        // FAIL, with the refusal message.
        Item horn = register(ForgeRegistries.ITEMS, "iceandfire:dragon_horn", () -> new Item(new Item.Properties()));
        kingdom.m_46597_(POS, Blocks.f_50493_.m_49966_());
        assertTrue(shown(() -> assertEquals(InteractionResult.FAIL, use(new ItemStack(horn), POS)))
                .contains("Dragons can't be released in this dimension"));
    }

    @Test
    void aDeathIsRecordedAndTheLocatorLeadsBackUntilArrival() {
        // Adding gravestone to ModList.mods makes the handlers that check for that mod treat it as
        // loaded. It is removed again in finally.
        ModList.get().mods.add("gravestone");
        Block grave = block("gravestone:gravestone");
        Block flower = block("minecraft:poppy");
        Block grass = block("minecraft:grass_block");
        // The cell holds a poppy over a grass block, so both are kingdom blocks that the handlers
        // track.
        BlockPos cell = new BlockPos(20, 71, 20);
        kingdom.m_46597_(cell.m_7495_(), grass.m_49966_());
        kingdom.m_46597_(cell, flower.m_49966_());
        move(kingdom, 20.5, 71, 20.5);
        // Without WaterMedia the client skips the kingdom's intro and the server lifts its cinematic lock.
        ticks(1);
        game.input("/ability grant legendary_additions:death_locator");
        try {
            // The pending regrowth count and the death count are read before the death, so the
            // asserts check changes rather than absolute values left by earlier tests.
            int pending = FragileRespawnData.get(kingdom).pending.size();
            int deaths = CapabilityUtil.getDeathPositionCapability(player).getDeathCount();
            player.m_6469_(new DamageSource("generic"), 100.0F);
            // Gravestone puts its grave in the flower's cell over a patch of dirt.
            kingdom.m_46597_(cell, grave.m_49966_());
            kingdom.m_46597_(cell.m_7495_(), Blocks.f_50493_.m_49966_());
            // One tick after the grave replaces the cell, the grass under it is back and one more
            // regrowth is pending.
            ticks(1);
            assertSame(grass, kingdom.m_8055_(cell.m_7495_()).m_60734_());
            assertEquals(pending + 1, FragileRespawnData.get(kingdom).pending.size());

            player.m_21153_(20.0F);
            assertEquals(deaths + 1, CapabilityUtil.getDeathPositionCapability(player).getDeathCount());
            // At 100, 100 a death marker exists. At 21, 21, next to the death cell, it is gone. It
            // stays gone after the player walks away again.
            move(kingdom, 100, 71, 100);
            assertNotNull(PlayerLocatorTracker.deathMarkerFor(player, 5));
            move(kingdom, 21, 71, 21);
            assertNull(PlayerLocatorTracker.deathMarkerFor(player, 5));
            move(kingdom, 100, 71, 100);
            assertNull(PlayerLocatorTracker.deathMarkerFor(player, 5));
        } finally {
            player.m_21153_(20.0F);
            ModList.get().mods.remove("gravestone");
            game.input("/ability revoke legendary_additions:death_locator");
        }
    }

    @Test
    void theDistantBellTollsOnceASlotForPlayersInItsZone() {
        // At the bell's centre, RING_INTERVAL + 1 ticks must produce exactly one DistantBellSound.
        // The listener collects every played sound, so the count filters by class.
        move(kingdom, DistantBell.CENTER_X, 71, DistantBell.CENTER_Z);
        List<SoundInstance> heard = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlaySoundEvent.class, e -> heard.add(e.getSound()));
        ticks(DistantBell.RING_INTERVAL + 1);
        assertEquals(1, heard.stream().filter(DistantBellSound.class::isInstance).count());
    }

    @Test
    void ribbitsAndMarkerMobsShrugOffDamageAndTheBellOfSorrowStopsHealing() {
        EntityType<Frog> type = new EntityType<>(Frog::new, MobCategory.CREATURE, EntityDimensions.m_20395_(0.5F, 0.5F));
        // An entity type registered as ribbits:ribbit ignores generic damage but still takes
        // out_of_world damage.
        register(ForgeRegistries.ENTITY_TYPES, "ribbits:ribbit", () -> type);
        Frog ribbit = type.m_20615_(kingdom);
        kingdom.m_7967_(ribbit);
        assertFalse(ribbit.m_6469_(new DamageSource("generic"), 1.0F));
        assertTrue(ribbit.m_6469_(new DamageSource(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("out_of_world")), null, null), 1.0F));

        Frog marked = new Frog(type, overworld);
        // The legendary_marker_spawned tag makes the mob refuse f_268612_ damage, while generic
        // damage still applies.
        marked.m_20049_("legendary_marker_spawned");
        assertFalse(marked.m_6469_(new DamageSource(DamageTypes.f_268612_, null, null), 1.0F));
        assertTrue(marked.m_6469_(new DamageSource("generic"), 1.0F));

        EntityType<Frog> seatType = new EntityType<>(Frog::new, MobCategory.MISC, EntityDimensions.m_20395_(0.5F, 0.5F));
        register(ForgeRegistries.ENTITY_TYPES, "valhelsia_furniture:seat", () -> seatType);
        Frog seat = seatType.m_20615_(overworld);
        // With preventMobsSittingOnFurniture on, the tagged mob cannot ride a
        // valhelsia_furniture:seat, but the player can.
        Config.Baked.preventMobsSittingOnFurniture = true;
        assertFalse(marked.m_20329_(seat));
        assertTrue(player.m_20329_(seat));
        player.m_8127_();

        // While a CinematicLock is running, the player cannot be made the mob's target. After
        // stop, the same call takes effect.
        CinematicLock.start(player);
        marked.m_6710_(player);
        assertNull(marked.m_5448_());
        CinematicLock.stop(player);
        marked.m_6710_(player);
        assertSame(player, marked.m_5448_());

        // With BELL_OF_SORROW active the heal event is cancelled. Once the effect is removed, it
        // is not.
        player.m_7292_(new MobEffectInstance(MobEffectRegistry.BELL_OF_SORROW.get(), 100, 0));
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingHealEvent(player)));
        player.m_21195_(MobEffectRegistry.BELL_OF_SORROW.get());
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingHealEvent(player)));
    }

    @Test
    void theFirstEntryIntoTheKingdomMarksItsIntroSeen() {
        // After reset, entering the kingdom must add the player's UUID to the seen set kept in the
        // overworld's IntroData.
        MushroomKingdomIntroVideo.reset(overworld);
        move(kingdom, 0, 71, 0);
        assertTrue(MushroomKingdomIntroVideo.IntroData.get(overworld).seen.contains(player.m_20148_()));
    }

    @Test
    void wanderingOutOfTheKingdomWakesUpInTown() {
        // One block past MAX_X, within 25 ticks, the player is moved to RESPAWN_X, RESPAWN_Z with
        // the message.
        move(kingdom, MushroomKingdomOutOfBoundsEvents.MAX_X + 1, 71, 0);
        assertTrue(shown(() -> ticks(25)).contains("You wandered a bit too far and woke up in town"));
        assertEquals(MushroomKingdomOutOfBoundsEvents.RESPAWN_X, player.m_20185_());
        assertEquals(MushroomKingdomOutOfBoundsEvents.RESPAWN_Z, player.m_20189_());

        // A player riding a mount out of bounds is taken off it, and both the player and the mount
        // end at the respawn point.
        Frog mount = new Frog(new EntityType<>(Frog::new, MobCategory.CREATURE, EntityDimensions.m_20395_(0.5F, 0.5F)), kingdom);
        kingdom.m_7967_(mount);
        mount.m_6021_(MushroomKingdomOutOfBoundsEvents.MAX_X + 1, 71, 0);
        move(kingdom, MushroomKingdomOutOfBoundsEvents.MAX_X + 1, 71, 0);
        assertTrue(player.m_20329_(mount));
        ticks(25);
        assertFalse(player.m_20159_());
        assertEquals(MushroomKingdomOutOfBoundsEvents.RESPAWN_X, player.m_20185_());
        assertEquals(MushroomKingdomOutOfBoundsEvents.RESPAWN_Z, player.m_20189_());
        assertEquals(MushroomKingdomOutOfBoundsEvents.RESPAWN_X, mount.m_20185_());
        assertEquals(MushroomKingdomOutOfBoundsEvents.RESPAWN_Z, mount.m_20189_());
    }

    @Test
    void aDisabledKingdomCannotBeEnteredAndALoginThereGoesToSpawn() {
        // This static flag is restored in finally. While it is off, moving into the kingdom leaves
        // the player in the overworld. A player who was already inside is sent to the overworld by
        // the login event.
        Config.Baked.mushroomKingdomEnabled = false;
        try {
            move(kingdom, 0, 71, 0);
            assertSame(overworld, player.m_9236_());
            Config.Baked.mushroomKingdomEnabled = true;
            move(kingdom, 0, 71, 0);
            Config.Baked.mushroomKingdomEnabled = false;
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
            assertSame(overworld, player.m_9236_());
        } finally {
            Config.Baked.mushroomKingdomEnabled = true;
        }
    }

    @Test
    void theMythicalDungeonForbidsBreakingAndPlacing() {
        // Applying the MYTHICAL_DUNGEON effect prints the entry message. While it lasts, dirt
        // cannot be broken and placing dirt is refused with a message.
        assertTrue(shown(() -> player.m_7292_(new MobEffectInstance(MobEffectRegistry.MYTHICAL_DUNGEON.get(), 100, 0)))
                .contains("You are entering a mythical dungeon"));
        try {
            overworld.m_46597_(POS, Blocks.f_50493_.m_49966_());
            assertFalse(player.f_8941_.m_9280_(POS));
            // The cell above POS is cleared, so a refused placement shows only as that cell
            // staying air.
            overworld.m_46597_(POS.m_7494_(), Blocks.f_50016_.m_49966_());
            assertTrue(shown(() -> use(dirt(), POS))
                    .contains("A powerful enchantment prevents you from altering this place"));
            assertTrue(overworld.m_8055_(POS.m_7494_()).m_60795_());
        } finally {
            player.m_21195_(MobEffectRegistry.MYTHICAL_DUNGEON.get());
        }
    }

    @Test
    void aTotemAnywhereInTheInventorySavesAPlayerWithTheAbility() {
        game.input("/ability grant legendary_additions:inventory_totem");
        // With the ability, a totem in slot 20 saves a player at health 2 from 10 damage, and the
        // slot is emptied. After the ability is revoked, a totem in the same slot does not stop
        // 100 damage.
        player.m_150109_().f_35974_.set(20, new ItemStack(Items.f_42747_));
        player.m_21153_(2.0F);
        player.m_6469_(new DamageSource("generic"), 10.0F);
        assertTrue(player.m_6084_());
        assertTrue(player.m_150109_().f_35974_.get(20).m_41619_());
        game.input("/ability revoke legendary_additions:inventory_totem");
        player.m_150109_().f_35974_.set(20, new ItemStack(Items.f_42747_));
        player.m_6469_(new DamageSource("generic"), 100.0F);
        assertFalse(player.m_6084_());
        player.m_21153_(20.0F);
    }

    @Test
    void aPlacedWaystoneStartsEmptyAndTakesPearlsByRightClick() {
        Config.Baked.waystonePearlsRequired = true;
        // The waystone is registered as a DoublePlantBlock. Using its item on dirt at POS places
        // it one block up, with a pearl count of zero.
        Block waystone = register(ForgeRegistries.BLOCKS, "waystones:waystone", () -> new DoublePlantBlock(BlockBehaviour.Properties.m_284310_()));
        Item item = register(ForgeRegistries.ITEMS, "waystones:waystone", () -> new BlockItem(waystone, new Item.Properties()));
        overworld.m_46597_(POS, Blocks.f_50493_.m_49966_());
        use(new ItemStack(item), POS);
        BlockPos placed = POS.m_7494_();
        assertSame(waystone, overworld.m_8055_(placed).m_60734_());
        assertEquals(0, WaystonePearls.getCount(overworld, placed));

        // One use with a stack of 5 adds exactly one pearl: the count becomes 1 and the stack
        // drops to 4.
        ItemStack pearls = new ItemStack(Items.f_42584_, 5);
        assertEquals(InteractionResult.SUCCESS, use(pearls, placed));
        assertEquals(1, WaystonePearls.getCount(overworld, placed));
        assertEquals(4, pearls.m_41613_());
        // the upper half counts the lower half's pearls
        overworld.m_46597_(placed.m_7494_(), waystone.m_49966_().m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.UPPER));
        assertEquals(1, WaystonePearls.getCount(overworld, placed.m_7494_()));
    }

    @Test
    void aJukeboxKeepsOneRecordOfAStack() {
        // The jukebox block entity is created and added at POS by hand, next to its block.
        overworld.m_46597_(POS, Blocks.f_50131_.m_49966_());
        JukeboxBlockEntity jukebox = new JukeboxBlockEntity(POS, Blocks.f_50131_.m_49966_());
        overworld.m_151523_(jukebox);
        ItemStack records = new ItemStack(new RecordItem(new Item.Properties().m_41487_(16)), 3);
        use(records, POS);
        // The plain jukebox block takes no record itself: the game's insertion of the whole stack.
        jukebox.m_6836_(0, records);
        ticks(1);
        // After one tick the jukebox holds a stack of 1, not all 3 records.
        assertEquals(1, jukebox.m_272036_().m_41613_());
    }
}
