/*
 * Puts each mod block through the game that OverworldGame starts. The helpers act as the shared
 * survival player to place, right-click and break blocks, then check the block states, drops and
 * block entities that result. Every test first calls spot(), which resets that player and moves to
 * a new 16-block column, because player, level and spots are static and shared by all tests. Some
 * tests set static Config.Baked values before placing, and those values stay set for later tests.
 * A few tests copy blocks into the client level to run client-side loading and ticking.
 */
package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.OverworldGame;
import dorlevia.legendary_additions.blockentities.DandelionPlantBlockEntity;
import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;
import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.blockentities.ObeliskBlockEntity;
import dorlevia.legendary_additions.blockentities.ObeliskTabletBlockEntity;
import dorlevia.legendary_additions.blockentities.XpStorageBlockEntity;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.entities.SeatEntity;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** The blocks as a player reaches them in the started game: placing, using, redstone, ticks, breaking, saving. */
class BlockJobsTest extends OverworldGame {
    /** A block that powers every neighbour, like a block of redstone. */
    private static final Block POWER = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            // Every side, state and position gets the same 15, so any neighbour that checks this
            // block sees the same strength.
            return 15;
        }
    };
    /**
     * Set, together with log, once before any test by registerFenceAndLog.
     */
    private static Block fence;
    private static Block log;
    /**
     * Number of spots handed out so far, shared by all tests in this class.
     */
    private static int spots;

    /** The game's own fence and log, in the test data's fences and logs tags. */
    @BeforeAll
    static void registerFenceAndLog() {
        // The blocks are registered under the minecraft namespace so they take the vanilla ids
        // that the test data's fences and logs tags name.
        DeferredRegister<Block> vanilla = DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");
        vanilla.register("oak_fence", () -> new Block(BlockBehaviour.Properties.m_284310_()));
        vanilla.register("oak_log", () -> new Block(BlockBehaviour.Properties.m_284310_()));
        // A private EventBus receives the deferred register, and posting one RegisterEvent for the
        // blocks registry adds both blocks.
        EventBus bus = new EventBus();
        vanilla.register(bus);
        bus.post(new RegisterEvent((ForgeRegistry<?>) ForgeRegistries.BLOCKS));
        // Both blocks are looked up by id after the event, so the fields hold the registered
        // instances.
        fence = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("oak_fence"));
        log = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("oak_log"));
    }

    /** A fresh spot two blocks east of the survival player, who faces west toward it. */
    private static BlockPos spot() {
        // Pre-increment makes the first spot x = 16, with its block at x = 18, the second x = 32,
        // and so on; none of them is the origin where OverworldGame first put the player.
        int x = 16 * ++spots;
        player.m_7678_(x + 0.5, 64, 0.5, 90.0F, 0.0F);
        // This flag, the sneaking flag, the experience level and the held item are reset each
        // time, because an earlier test may have changed any of them on the shared player.
        player.m_150110_().f_35937_ = false;
        player.shiftKeyDown = false;
        player.f_36078_ = 0;
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The player stands at x + 0.5 and the block is at x + 2, so the block's west face faces
        // the player and blocks that face the player face east.
        return new BlockPos(x + 2, 64, 0);
    }

    /**
     * Builds the click for both helpers below, aimed at pos on the given face.
     */
    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
    }

    /** The player right-clicks a face of the block at pos with the item (none: an empty hand). */
    private static InteractionResult useItemOn(Item item, BlockPos pos, Direction face) {
        // Null means an empty hand. The stack is also put in the main hand, so the block's code
        // sees the same item the click uses.
        ItemStack stack = item == null ? ItemStack.f_41583_ : new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The InteractionResult goes back to the tests, which assert CONSUME, SUCCESS, PASS or
        // FAIL on it.
        return player.f_8941_.m_7179_(player, level, stack, InteractionHand.MAIN_HAND, hit(pos, face));
    }

    /** The player places the block's item on top of the block below pos. */
    private static BlockState place(Block block, BlockPos pos) {
        // The block below pos is always overwritten with stone, so there is a top face to click
        // whatever the spot held before.
        level.m_46597_(pos.m_7495_(), STONE.m_49966_());
        // A click on the top face of the block below places the item's block at pos.
        useItemOn(block.m_5456_(), pos.m_7495_(), Direction.UP);
        // Returns whatever ends up at pos, so a refused placement shows up as a failed assertion
        // in the test rather than here.
        return level.m_8055_(pos);
    }

    /** The player right-clicks the block at pos with what they hold. */
    private static InteractionResult use(BlockPos pos) {
        // Uses what the test put in the main hand (empty after spot()) and clicks the west face,
        // the one toward the player.
        ItemStack held = player.m_21205_();
        return player.f_8941_.m_7179_(player, level, held, InteractionHand.MAIN_HAND, hit(pos, Direction.WEST));
    }

    private static void ticks(int n) {
        // Each step ticks the whole game through the launcher, not a single block.
        for (int i = 0; i < n; i++)
            game.tick();
    }

    /** The block entity as the level would load it back from its saved data. */
    private static BlockEntity reloaded(BlockPos pos) {
        // The cast fails for a block that has no block entity.
        BlockState state = level.m_8055_(pos);
        BlockEntity loaded = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
        // The fresh entity is loaded from the live entity's saved tag, so a test sees only what
        // survives saving and loading.
        loaded.m_142466_(level.m_7702_(pos).m_187482_());
        return loaded;
    }

    @Test
    void speakerTakesOverAFenceAndGivesItBackWhenBroken() {
        BlockPos pos = spot();
        level.m_46597_(pos, fence.m_49966_());
        // The speaker item is used on the fence's top face rather than placed on stone, and the
        // use returns CONSUME.
        assertEquals(InteractionResult.CONSUME, useItemOn(ItemRegistry.AIRSHIP_SPEAKER.get(), pos, Direction.UP));
        BlockState speaker = level.m_8055_(pos);
        assertInstanceOf(AirshipSpeakerBlock.class, speaker.m_60734_());
        // The speaker keeps the exact fence state it replaced as its mimic.
        assertEquals(fence.m_49966_(), AirshipSpeakerBlock.getMimic(level, pos));

        // The player breaks the speaker, and the fence state comes back in its place.
        player.f_8941_.m_9280_(pos);
        assertEquals(fence.m_49966_(), level.m_8055_(pos));
        // Elsewhere the speaker is placed as any block.
        assertInstanceOf(AirshipSpeakerBlock.class, place(BlockRegistry.AIRSHIP_SPEAKER.get(), pos.m_122019_()).m_60734_());
    }

    @Test
    void mushroomItemGrowsBarkOnALogSideAndAGroundVariantOnMoss() {
        BlockPos pos = spot();
        level.m_46597_(pos, log.m_49966_());
        // A click on the log's south face puts the bark mushroom on that side, facing south.
        useItemOn(ItemRegistry.AMETHYST_MUSHROOM_ITEM.get(), pos, Direction.SOUTH);
        BlockState bark = level.m_8055_(pos.m_122019_());
        assertTrue(bark.m_60713_(BlockRegistry.AMETHYST_BARK_MUSHROOM.get()));
        assertEquals(Direction.SOUTH, bark.m_61143_(HorizontalDirectionalBlock.f_54117_));
        // The log is replaced directly, and the bark next to it must be gone as well.
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_46859_(pos.m_122019_()), "the bark mushroom drops with its log");

        // Moss is placed at pos, and a click on its top face puts a ground variant above it.
        level.m_46597_(pos, Blocks.f_152544_.m_49966_());
        useItemOn(ItemRegistry.AMETHYST_MUSHROOM_ITEM.get(), pos, Direction.UP);
        assertTrue(AmethystMushroomBlock.variants().contains(level.m_8055_(pos.m_7494_()).m_60734_()));
    }

    @Test
    void boneMealSpreadsMushroomVariantsOverMoss() {
        BlockPos pos = spot();
        // A 5 by 5 moss floor is laid one level below pos, centred on pos.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                level.m_46597_(pos.m_7918_(dx, -1, dz), Blocks.f_152544_.m_49966_());
        level.m_46597_(pos, BlockRegistry.AMETHYST_MUSHROOM_1.get().m_49966_());
        BonemealableBlock mushroom = (BonemealableBlock) BlockRegistry.AMETHYST_MUSHROOM_1.get();
        // Ten bone meal applications on the centre mushroom, each with the level's random source,
        // so the spread can vary from run to run.
        for (int i = 0; i < 10; i++)
            mushroom.m_214148_(level, level.f_46441_, pos, level.m_8055_(pos));
        int grown = 0;
        // The count covers all 25 cells including the centre, so grown > 1 means at least one new
        // variant appeared.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                if (AmethystMushroomBlock.variants().contains(level.m_8055_(pos.m_7918_(dx, 0, dz)).m_60734_())) grown++;
        assertTrue(grown > 1, "spread to " + grown);
    }

    @Test
    void chairSeatsThePlayerAndTheSeatGoesWhenTheyStandUp() {
        BlockPos pos = spot();
        // Placing the chair also adds its top block above pos.
        BlockState chair = place(BlockRegistry.CAPTAIN_CHAIR.get(), pos);
        assertEquals(Direction.EAST, chair.m_61143_(HorizontalDirectionalBlock.f_54117_), "faces the player");
        assertInstanceOf(CaptainChairTopBlock.class, level.m_8055_(pos.m_7494_()).m_60734_());

        use(pos);
        // One tick follows the use before the test checks that the player rides a SeatEntity.
        ticks(1);
        assertInstanceOf(SeatEntity.class, player.m_20201_());
        // The player stands up.
        player.m_8127_();
        // After two ticks no SeatEntity may be left within 2 blocks of the chair.
        ticks(2);
        assertTrue(level.m_45976_(SeatEntity.class, new AABB(pos).m_82400_(2)).isEmpty());
        assertTrue(player.m_20238_(Vec3.m_82512_(pos)) < 4, "stands beside the chair");
        assertNotEquals(pos, player.m_20183_(), "not inside it");

        // Removing the top by setting it directly must also clear the base.
        level.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        assertTrue(level.m_46859_(pos), "breaking the top takes the chair along");
    }

    @Test
    void micAndMossCarpetFaceThePlayer() {
        BlockPos pos = spot();
        // Both blocks face east, toward the player standing to the west.
        assertEquals(Direction.EAST, place(BlockRegistry.CAPTAIN_MIC.get(), pos).m_61143_(HorizontalDirectionalBlock.f_54117_));
        assertEquals(Direction.EAST, place(BlockRegistry.MOSS.get(), pos.m_122019_()).m_61143_(HorizontalDirectionalBlock.f_54117_));
    }

    @Test
    void mossCarpetDropsOnlyForSilkTouch() {
        BlockPos pos = spot();
        place(BlockRegistry.MOSS.get(), pos);
        // Broken with an empty hand: the block is gone and no ItemEntity is in its cell.
        player.f_8941_.m_9280_(pos);
        assertTrue(level.m_46859_(pos));
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(pos)).isEmpty(), "nothing by hand");

        place(BlockRegistry.MOSS.get(), pos);
        // The Silk Touch enchantment is written by hand as an Enchantments list holding one entry
        // with id and lvl.
        ItemStack tool = new ItemStack(Items.f_42751_);
        CompoundTag silkTouch = new CompoundTag();
        silkTouch.m_128359_("id", "minecraft:silk_touch");
        silkTouch.m_128405_("lvl", 1);
        ListTag enchantments = new ListTag();
        enchantments.add(silkTouch);
        tool.m_41784_().m_128365_("Enchantments", enchantments);
        player.m_21008_(InteractionHand.MAIN_HAND, tool);
        player.f_8941_.m_9280_(pos);
        // get(0) throws if nothing dropped, so the test fails on an empty drop list as well as on
        // a wrong item.
        assertEquals(BlockRegistry.MOSS.get().m_5456_(), level.m_45976_(ItemEntity.class, new AABB(pos)).get(0).m_32055_().m_41720_());
    }

    @Test
    void bulbTogglesOnEachRisingEdgeAndTellsComparators() {
        BlockPos pos = spot();
        Block bulb = BlockRegistry.COPPER_BULB.get();
        place(bulb, pos);
        // POWER placed next to the bulb is the rising edge.
        level.m_46597_(pos.m_122029_(), POWER.m_49966_());
        assertTrue(level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "rising edge lights it");
        // A lit bulb gives comparators 15.
        assertEquals(15, bulb.m_6782_(level.m_8055_(pos), level, pos));

        // Taking the power away is a falling edge, and the bulb keeps its LIT state.
        level.m_46597_(pos.m_122029_(), Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "falling edge leaves it lit");
        level.m_46597_(pos.m_122029_(), POWER.m_49966_());
        // Power coming back is a new rising edge, and it toggles LIT off.
        assertFalse(level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "next rising edge puts it out");
    }

    @Test
    void grateTakesWater() {
        BlockPos pos = spot();
        // The water is set at pos itself, and the grate placed into it keeps WATERLOGGED.
        level.m_46597_(pos, Blocks.f_49990_.m_49966_());
        assertTrue(place(BlockRegistry.COPPER_GRATE.get(), pos).m_61143_(CopperGrateBlock.WATERLOGGED));
    }

    @Test
    void sneakPlacedPipeJoinsOnlyPipes() {
        BlockPos pos = spot();
        // A pipe goes on one side of pos and stone on the other, so the first pipe has both a pipe
        // and a solid face to join.
        place(BlockRegistry.COPPER_PIPE.get(), pos.m_122019_());
        level.m_46597_(pos.m_122012_(), STONE.m_49966_());
        assertTrue(place(BlockRegistry.COPPER_PIPE.get(), pos).m_61143_(PipeBlock.f_55148_), "joins the solid face to the north");

        // The second setup sits 4 blocks along z, clear of the first.
        BlockPos sneaked = pos.m_7918_(0, 0, 4);
        place(BlockRegistry.COPPER_PIPE.get(), sneaked.m_122019_());
        level.m_46597_(sneaked.m_122012_(), STONE.m_49966_());
        // spot() clears sneaking again for the next test.
        player.shiftKeyDown = true;
        BlockState pipe = place(BlockRegistry.COPPER_PIPE.get(), sneaked);
        // Sneaking sets PIPE_ONLY, and with it the pipe joins the neighbouring pipe but not the
        // stone.
        assertTrue(pipe.m_61143_(CopperPipeBlock.PIPE_ONLY));
        assertTrue(pipe.m_61143_(PipeBlock.f_55150_), "joins the pipe to the south");
        assertFalse(pipe.m_61143_(PipeBlock.f_55148_), "ignores the solid face to the north");
    }

    @Test
    void deskBellStaysPressedForTwoTicks() {
        BlockPos pos = spot();
        place(BlockRegistry.DESK_BELL.get(), pos);
        // Pressing returns CONSUME and sets PUSHED right away.
        assertEquals(InteractionResult.CONSUME, use(pos));
        assertTrue(level.m_8055_(pos).m_61143_(DeskBellBlock.PUSHED));
        // PUSHED is cleared within two game ticks.
        ticks(2);
        assertFalse(level.m_8055_(pos).m_61143_(DeskBellBlock.PUSHED));
    }

    @Test
    void noteOpensForASurvivalReaderAndTheDebugStickLocksIt() {
        BlockPos pos = spot();
        // A survival placement leaves CREATIVE false.
        assertFalse(place(BlockRegistry.NOTE.get(), pos).m_61143_(NoteBlock.CREATIVE));
        use(pos);
        NoteBlockEntity note = (NoteBlockEntity) level.m_7702_(pos);
        // A survival player's use marks the note opened.
        assertTrue(note.isOpened(), "read: the sparkles stop");
        note.setNote("hello");
        // The text is read back from the reloaded entity, so it must be saved and not only kept in
        // memory.
        assertEquals("hello", ((NoteBlockEntity) reloaded(pos)).getNote());

        // The same use while holding this item turns the block's CREATIVE on.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42751_));
        use(pos);
        assertTrue(level.m_8055_(pos).m_61143_(NoteBlock.CREATIVE));
        // With the player flag turned on, a new note placed beside the first is CREATIVE from the
        // start.
        player.m_150110_().f_35937_ = true;
        assertTrue(place(BlockRegistry.NOTE.get(), pos.m_122019_()).m_61143_(NoteBlock.CREATIVE), "placed in creative");
    }

    @Test
    void wallTorchGlassAndPanePlace() {
        BlockPos pos = spot();
        level.m_46597_(pos, STONE.m_49966_());
        // A click on the stone's west face puts the torch in the cell on that side, next to the
        // stone.
        useItemOn(BlockRegistry.TRIBAL_TORCH.get().m_5456_(), pos, Direction.WEST);
        BlockState torch = level.m_8055_(pos.m_122024_());
        assertTrue(torch.m_60713_(BlockRegistry.TRIBAL_TORCH.get()));

        BlockPos glass = pos.m_122019_();
        place(BlockRegistry.VERTICAL_GLASS.get(), glass);
        // Setting a second glass directly above must update the lower one's UP, and the same holds
        // for the pane.
        level.m_46597_(glass.m_7494_(), BlockRegistry.VERTICAL_GLASS.get().m_49966_());
        assertTrue(level.m_8055_(glass).m_61143_(VerticalBlock.UP));
        BlockPos pane = glass.m_122019_();
        place(BlockRegistry.VERTICAL_PANE.get(), pane);
        level.m_46597_(pane.m_7494_(), BlockRegistry.VERTICAL_PANE.get().m_49966_());
        assertTrue(level.m_8055_(pane).m_61143_(VerticalPaneBlock.UP));
    }

    @Test
    void xpStorageTakesALevelPerClickKeepsItAndReleasesItWhenBroken() {
        BlockPos pos = spot();
        // The capacity is static config and stays 1000 for later tests.
        Config.Baked.xpStorageMaxXpCapacity = 1000;
        place(BlockRegistry.XP_STORAGE.get(), pos);
        player.f_36078_ = 5;
        // A use with 5 levels returns SUCCESS and takes exactly one level.
        assertEquals(InteractionResult.SUCCESS, use(pos));
        assertEquals(4, player.f_36078_);
        // Level 4 to 5 costs 7 + 4 * 2 points; a little fill shows state 1.
        assertEquals(15, ((XpStorageBlockEntity) reloaded(pos)).getXp());
        assertEquals(1, level.m_8055_(pos).m_61143_(XpStorageBlock.STATE));

        // Replacing the block with air must release the stored points as ExperienceOrbs within 1
        // block.
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertFalse(level.m_45976_(ExperienceOrb.class, new AABB(pos).m_82400_(1)).isEmpty());
    }

    @Test
    void xpStorageRefusesWhenFullOrOutOfReach() {
        BlockPos pos = spot();
        Config.Baked.xpStorageMaxXpCapacity = 1000;
        place(BlockRegistry.XP_STORAGE.get(), pos);
        XpStorageBlockEntity storage = (XpStorageBlockEntity) level.m_7702_(pos);
        // 1000 equals the capacity, so the storage is full and shows STATE 3.
        storage.setXp(1000);
        player.f_36078_ = 5;
        // When full the use returns PASS, and the player keeps all 5 levels.
        assertEquals(InteractionResult.PASS, use(pos));
        assertEquals(5, player.f_36078_);
        assertEquals(3, level.m_8055_(pos).m_61143_(XpStorageBlock.STATE));

        storage.setXp(0);
        // The player is moved to z = 12.5, about 12 blocks from the block at z = 0, and the use
        // then returns FAIL and stores nothing.
        player.m_6021_(pos.m_123341_() + 0.5, 64, 12.5);
        assertEquals(InteractionResult.FAIL, use(pos));
        assertEquals(0, storage.getXp());
    }

    @Test
    void obeliskCountsDownBurstsXpBecomesATabletThatBurstsOn() {
        BlockPos pos = spot();
        // 100 XP within a 10-block radius; these values stay set for later tests.
        Config.Baked.obeliskXpAmount = 100;
        Config.Baked.obeliskXpRadius = 10.0D;
        place(BlockRegistry.OBELISK.get(), pos);
        ObeliskBlock<?> obelisk = (ObeliskBlock<?>) BlockRegistry.OBELISK.get();
        // One placement gives both the base at pos and the cap above it.
        assertTrue(level.m_8055_(pos.m_7494_()).m_60713_(obelisk), "the item brings base and cap");

        // A use on the cap activates the block entity held by the base below it.
        assertEquals(InteractionResult.CONSUME, use(pos.m_7494_()));
        assertTrue(((ObeliskBlockEntity) level.m_7702_(pos)).isActivated());
        // A second use, now on the base, returns PASS, so activation happens only once.
        assertEquals(InteractionResult.PASS, use(pos), "only once");
        // One tick short of TICKS_UNTIL_XP the obelisk is still there, and the last tick turns it
        // into the tablet.
        ticks(ObeliskBlock.TICKS_UNTIL_XP - 1);
        assertTrue(level.m_8055_(pos).m_60713_(obelisk), "still counting down");
        ticks(1);
        assertTrue(level.m_8055_(pos).m_60713_(BlockRegistry.OBELISK_TABLET_BLOCK.get()));
        assertTrue(level.m_46859_(pos.m_7494_()), "cap removed");
        assertInstanceOf(ObeliskTabletBlockEntity.class, level.m_7702_(pos));
        // The orbs are searched within 10 blocks, matching the configured radius.
        assertTrue(level.m_45976_(ExperienceOrb.class, new AABB(pos).m_82400_(10)).size() > 0, "XP given");
        int points = player.f_36079_;
        // After the burst the player's value is sampled, and 200 more ticks of the tablet must
        // raise it.
        ticks(200);
        assertTrue(player.f_36079_ > points, "the tablet bursts on");
    }

    @Test
    void chimneyPropellerAndGearLoadAndTickOnBothSides() {
        BlockPos pos = spot();
        Level client = game.client.f_91073_;
        for (Block block : new Block[] {BlockRegistry.CHIMNEY.get(), BlockRegistry.PROPELLER1.get(), BlockRegistry.GEAR.get()}) {
            // pos moves to the next neighbour before each placement, so the three blocks sit side
            // by side.
            pos = pos.m_122019_();
            BlockState state = place(block, pos);
            assertTrue(state.m_60713_(block));
            assertNotNull(level.m_7702_(pos), block + " has its block entity");
            // The client's copy of the block: its block entity loads and ticks there (smoke, sounds, animation).
            client.m_46597_(pos, state);
            for (int i = 0; i < 6; i++)
                client.tickBlocks();
        }
    }

    @Test
    void breakableObeliskIsMinedFromItsBaseWhenTheCapIsHit() {
        BlockPos pos = spot();
        Config.Baked.obeliskBreakable = true;
        Level client = game.client.f_91073_;
        // Base and cap exist only in the client level. OBELISK_DOWN false marks the upper block,
        // the cap.
        client.m_46597_(pos, BlockRegistry.OBELISK.get().m_49966_());
        client.m_46597_(pos.m_7494_(), BlockRegistry.OBELISK.get().m_49966_().m_61124_(ObeliskBlock.OBELISK_DOWN, false));
        PlayerInteractEvent.LeftClickBlock hit = new PlayerInteractEvent.LeftClickBlock(game.localPlayer, pos.m_7494_());
        // The event is posted to the Forge bus for the local player, as a left click on the cap.
        MinecraftForge.EVENT_BUS.post(hit);
        assertTrue(hit.isCanceled(), "the cap's own mining is called off");
        assertTrue(game.client.f_91072_.m_105296_(), "the base is mined instead");
    }

    @Test
    void dandelionLaunchesTwiceThenRegrows() {
        BlockPos pos = spot();
        place(BlockRegistry.DANDELION_PLANT.get(), pos);
        // Each use returns CONSUME, gives the player upward motion and uses up one head.
        assertEquals(InteractionResult.CONSUME, use(pos));
        assertTrue(player.m_20184_().f_82480_ > 0, "launched upward");
        assertEquals(InteractionResult.CONSUME, use(pos));
        // After two uses a third returns PASS.
        assertEquals(InteractionResult.PASS, use(pos), "no heads left");
        // REGEN_TICKS regrows one head, and the count is read from saved data.
        ticks(DandelionPlantBlockEntity.REGEN_TICKS);
        assertEquals(1, ((DandelionPlantBlockEntity) reloaded(pos)).getUses(), "one regrown");
    }

    @Test
    void entityMarkerTurnsIntoItsBlockNearASurvivalPlayer() {
        BlockPos pos = spot();
        player.m_150110_().f_35937_ = true;
        place(BlockRegistry.ENTITY_MARKER.get(), pos);
        // Using the marker in creative returns CONSUME.
        assertEquals(InteractionResult.CONSUME, use(pos), "creative use opens the screen");
        ((EntityMarkerBlockEntity) level.m_7702_(pos)).setReplaceBlock("legendary_additions:copper_bulb[lit=true]");
        // For 40 ticks in creative the marker stays in place.
        ticks(40);
        assertTrue(level.m_8055_(pos).m_60713_(BlockRegistry.ENTITY_MARKER.get()), "waits while the player is creative");

        player.m_150110_().f_35937_ = false;
        // 20 ticks in survival are enough for the swap, and the marker's block entity is removed
        // with it.
        ticks(20);
        BlockState replaced = level.m_8055_(pos);
        assertTrue(replaced.m_60713_(BlockRegistry.COPPER_BULB.get()));
        assertTrue(replaced.m_61143_(CopperBulbBlock.LIT));
        assertNull(level.m_7702_(pos));
    }

    @Test
    void obeliskTicksOnBothSidesItsTabletOnlyOnTheServer() {
        Level client = game.client.f_91073_;
        ObeliskBlock<?> obelisk = (ObeliskBlock<?>) BlockRegistry.OBELISK.get();
        BlockState base = obelisk.m_49966_();
        BlockState tablet = BlockRegistry.OBELISK_TABLET_BLOCK.get().m_49966_();
        // The base gets a ticker in both the client and the server level.
        assertNotNull(obelisk.m_142354_(client, base, BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        assertNotNull(obelisk.m_142354_(level, base, BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        // The cap (OBELISK_DOWN false) gets none on the server.
        assertNull(obelisk.m_142354_(level, base.m_61124_(ObeliskBlock.OBELISK_DOWN, false), BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        // The tablet gets no ticker in the client level.
        assertNull(((ObeliskTabletBlock) tablet.m_60734_()).m_142354_(client, tablet, BlockEntityRegistry.OBELISK_TABLET_BLOCK_ENTITY.get()));
    }
}
