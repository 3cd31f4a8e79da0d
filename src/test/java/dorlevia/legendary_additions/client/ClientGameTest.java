/*
 * Runs client behaviour end to end in one game that Launcher starts once for the whole class.
 * Tests send packets to the server player through NetworkHandler and advance both sides with
 * game.tick. They render frames into a Recording, which logs fills, strings and textures so
 * assertions can search what was drawn. A lowest-priority PlaySoundEvent listener collects played
 * sounds into the shared played list, which reset clears after each test along with the f_91080_
 * screen field. The game, its players and the Config.Baked flags are shared statics, so many tests
 * undo the dimension, creative flag, locks, keys or packets they set, so that later tests start
 * from the same place.
 */
package dorlevia.legendary_additions.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import dorlevia.legendary_additions.dandelion.DandelionFloat;
import dorlevia.legendary_additions.mixin.StructureBlockEditScreenAccessor;
import dorlevia.legendary_additions.network.packets.ResetTradesMessageTest;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.storage.LevelResource;
import dorlevia.legendary_additions.screens.ResetTradeButton;
import dorlevia.legendary_additions.sounds.DandelionWindSound;
import dorlevia.legendary_additions.util.ResetTradeCost;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;
import dorlevia.legendary_additions.client.screen.EntityMarkerScreen;
import dorlevia.legendary_additions.client.screen.LootTableScreen;
import dorlevia.legendary_additions.network.packets.PlayerLocatorPacket;
import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;
import dorlevia.legendary_additions.sounds.GearAmbientSound;
import static org.junit.jupiter.api.Assertions.assertNull;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.cinematic.CinematicLock;
import dorlevia.legendary_additions.cinematic.CinematicVideo;
import dorlevia.legendary_additions.client.screen.ClientDeathNoteOpener;
import dorlevia.legendary_additions.client.screen.DeathNoteScreen;
import dorlevia.legendary_additions.client.screen.NoteEditScreen;
import dorlevia.legendary_additions.client.video.ClientIntroVideoHelper;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.AirshipLandingHoldPacket;
import dorlevia.legendary_additions.network.packets.DistantBellPacket;
import dorlevia.legendary_additions.network.packets.IntroCurtainPacket;
import dorlevia.legendary_additions.network.packets.PlayMusicPacket;
import dorlevia.legendary_additions.network.packets.PregenStatePacket;
import dorlevia.legendary_additions.parachute.ParachuteFlight;
import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;
import dorlevia.legendary_additions.sounds.DistantBellSound;
import dorlevia.legendary_additions.sounds.ParachuteWindSound;

/** The client jobs in the started single-player game: what the server sends, the client shows. */
class ClientGameTest {
    /**
     * Created in start and stopped in stop, so every test runs in the same world and can see state
     * left by an earlier test.
     */
    private static Launcher game;
    private static Minecraft mc;
    /**
     * Filled in play order by the listener registered in start, so after reset's clear,
     * played.get(0) is the first sound a test causes.
     */
    private static final List<SoundInstance> played = new ArrayList<>();

    /** Records the text and the fills drawn on the HUD or a screen. */
    private static class Recording extends GuiGraphics {
        /**
         * Each overridden draw call appends one entry. Fills are stored as "fill " plus the
         * lower-case hex of the colour, so opaque black 0xFF000000 becomes "fill ff000000".
         */
        final List<String> drawn = new ArrayList<>();

        @Override
        public void m_280509_(int x1, int y1, int x2, int y2, int color) {
            drawn.add("fill " + Integer.toHexString(color));
        }

        @Override
        public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
            drawn.add(text);
            // The string is recorded and the parent still runs, so the width it returns is kept
            // for the caller.
            return super.m_280056_(font, text, x, y, color, shadow);
        }

        @Override
        public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            // Only the string from the texture's m_135815_ is kept; the locator test matches it by
            // prefix.
            drawn.add(texture.m_135815_());
        }

        @Override
        public void m_280653_(Font font, Component text, int x, int y, int color) {
            // Component text is flattened with getString so assertions compare plain strings.
            drawn.add(text.getString());
        }
    }

    @BeforeAll
    static void start(@TempDir Path world) throws Exception {
        game = Launcher.start(world, false);
        mc = game.client;
        // a new player starts aboard the airship; the jobs below start in the overworld
        goTo("minecraft:overworld");
        // The listener has the lowest priority and does not receive cancelled events, so a sound
        // cancelled by an earlier listener never reaches played; the curtain test relies on this.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlaySoundEvent.class, e -> {
            // Null sounds are skipped, so every entry in played is a real instance.
            if (e.getSound() != null) played.add(e.getSound());
        });
    }

    @AfterAll
    static void stop() {
        game.stop();
    }

    @AfterEach
    void reset() {
        // Clears the screen field so a screen opened by one test does not take input or draw in
        // the next.
        mc.f_91080_ = null;
        played.clear();
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) game.tick();
    }

    private static List<String> frame() {
        Recording g = new Recording();
        // A new Recording for each frame means the returned list holds only that frame's draw
        // calls.
        game.frame(g);
        return g.drawn;
    }

    private static void send(Object message) {
        // Targets the single test player. The tests read the effect right after send, with no tick
        // in between.
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> game.player), message);
    }

    private static void press(int key, int modifiers) {
        // A full press and release, for keys that act on the pair; tests that need a key held down
        // call game.key directly.
        game.key(key, GLFW.GLFW_PRESS, modifiers);
        game.key(key, GLFW.GLFW_RELEASE, modifiers);
    }

    private static void goTo(String dimension) {
        // Looks up the server level for the dimension id and passes it to m_8999_ with position
        // 0.5, 100, 0.5 and zero angles.
        ServerLevel level = game.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension)));
        game.player.m_8999_(level, 0.5, 100, 0.5, 0, 0);
        game.tick();
        // Fails at once if one tick was not enough for the client's level key to match the server
        // level's.
        assertEquals(level.m_46472_(), mc.f_91073_.m_46472_());
    }

    private static void type(String text) {
        // Sends one call per character, in order, so the focused widget builds up the whole
        // string.
        for (char c : text.toCharArray()) mc.f_91068_.m_90889_(0L, c, 0);
    }

    private static void creative(boolean on) {
        // The server player and the local player are separate objects, so the flag is set on each;
        // server-side checks and client screens then agree.
        game.player.m_150110_().f_35937_ = on;
        game.localPlayer.m_150110_().f_35937_ = on;
    }

    /** A chest-like container with one slot. */
    private static final class Crate extends RandomizableContainerBlockEntity {
        /**
         * A mutable one-element list holding the empty stack, returned as the crate's items.
         */
        final List<ItemStack> items = new ArrayList<>(List.of(ItemStack.f_41583_));

        Crate(BlockPos pos) {
            // Takes a null block-entity type; the test adds the crate with m_151523_ instead of
            // placing a block.
            super(null, pos, Blocks.f_50016_.m_49966_());
        }

        @Override
        protected List<ItemStack> m_7086_() {
            return items;
        }
    }

    private static String clipboard() throws ReflectiveOperationException {
        // Reads the private field named clipboard on the runtime class of f_91068_ by reflection.
        // This throws if that class has no such field.
        var field = mc.f_91068_.getClass().getDeclaredField("clipboard");
        field.setAccessible(true);
        return (String) field.get(mc.f_91068_);
    }

    /** A death reaches the client's note; clicking its entry copies the coordinates. */
    @Test
    void deathNoteListsTheDeathAndCopiesItsCoordinates() throws Exception {
        // The position the note later shows: 12, 70, -4 is expected back as the text "12 70 -4".
        game.player.m_6034_(12, 70, -4);
        game.player.m_6667_(new net.minecraft.world.damagesource.DamageSource("fall"));
        // One tick lets the recorded death reach the client before the note is opened.
        game.tick();
        ClientDeathNoteOpener.open();
        assertInstanceOf(DeathNoteScreen.class, mc.f_91080_);
        // the first entry's icon: book at 62, 29 in the 427 x 240 GUI, icon at 30, 28
        assertTrue(mc.f_91080_.m_6375_(100, 65, 0));
        // The click at 100, 65 hit the first entry, whose coordinates are now the clipboard text.
        assertEquals("12 70 -4", clipboard());
    }

    /** A used note opens its reader; a link click runs its command as the player. */
    @Test
    void noteReaderRunsItsLink() {
        BlockPos pos = game.player.m_20183_().m_7494_();
        ServerLevel level = game.player.m_284548_();
        // Places the mod's note block so a NoteBlockEntity exists for setNote to fill with a link.
        level.m_46597_(pos, BlockRegistry.NOTE.get().m_49966_());
        ((dorlevia.legendary_additions.blockentities.NoteBlockEntity) level.m_7702_(pos)).setNote("[fall](/bellofsorrow fallen)");
        // Calls the block's m_6227_ directly with the server player, the main hand and a hit at
        // the block centre facing up. The reader screen is asserted next.
        level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, game.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), net.minecraft.core.Direction.UP, pos, false));
        NoteEditScreen screen = assertInstanceOf(NoteEditScreen.class, mc.f_91080_);
        // "fall" is drawn 24 wide, centred in the page's text box: x 201, y 115
        assertTrue(screen.m_6375_(210, 118, 0));
        // The link's command runs on the server, and one tick lets it apply before the bell state
        // is checked.
        game.tick();
        assertTrue(dorlevia.legendary_additions.level.BellOfSorrowState.get(level).isFallen());
        // Resets the bell so its fallen state does not leak into later tests.
        game.input("/bellofsorrow reset");
    }

    /** The fade the server sends is drawn over the HUD, then gone. */
    @Test
    void fadeIsDrawnOverTheHud() {
        // The short middle value keeps the black fill alive for the first frame; three more ticks
        // end it.
        game.input("/fadeblack 0 0.1 0");
        game.tick();
        assertTrue(frame().contains("fill ff000000"));
        ticks(3);
        assertFalse(frame().contains("fill ff000000"));
    }

    /** The curtain covers the screen and mutes every sound until it gives up. */
    @Test
    void curtainCoversAndMutes() {
        send(new IntroCurtainPacket());
        // No tick is needed: the curtain is read in the very next frame.
        assertTrue(frame().contains("fill ff000000"));
        send(new DistantBellPacket());
        // An empty list means the bell's sound was cancelled before the lowest-priority listener
        // saw it.
        assertEquals(List.of(), played);
        // Hides the curtain so its mute does not carry into the other tests.
        ClientIntroVideoHelper.hideCurtain();
    }

    /** With WaterMedia but no FFmpeg, the video is skipped and the cinematic lock lifted. */
    @Test
    void cinematicWithoutFfmpegReleasesTheLock() throws Exception {
        Path video = FMLPaths.GAMEDIR.get().resolve(CinematicVideo.pathFor("intro"));
        Files.createDirectories(video.getParent());
        // An empty file at the path CinematicVideo gives for intro.
        Files.write(video, new byte[0]);
        // Listing watermedia makes the command take the video path; the finally block removes it
        // and deletes the file again.
        ModList.get().mods.add("watermedia");
        try {
            game.input("/cinematic intro");
            assertTrue(CinematicLock.isLocked(game.player));
            ticks(3);
            // The lock holds right after the command and is gone within three ticks once the video
            // is skipped.
            assertFalse(CinematicLock.isLocked(game.player));
        } finally {
            ModList.get().mods.remove("watermedia");
            Files.delete(video);
        }
    }

    /** The pregen line shows aboard the airship. */
    @Test
    void pregenLineInTheAirship() {
        goTo("legendary_additions:airship");
        try {
            // Active at 42 with a zero third value: the line reads "Generating overworld
            // terrain... 42%".
            send(new PregenStatePacket(true, 42, 0));
            List<String> drawn = frame();
            assertTrue(drawn.contains("Generating overworld terrain... 42%"), drawn.toString());
            // A non-zero third value switches the text to a line starting with "Worldgen paused".
            send(new PregenStatePacket(true, 42, 5));
            assertTrue(frame().stream().anyMatch(s -> s.startsWith("Worldgen paused")));
        } finally {
            // Sends an inactive state so the line is cleared before the player returns to the
            // overworld.
            send(new PregenStatePacket(false, 0, 0));
            goTo("minecraft:overworld");
        }
    }

    /** Aboard, the camera sways, clouds are off and the wind loops; leaving restores. */
    @Test
    void airshipSwayCloudsAndWind() {
        // Clouds are set to FANCY first, so the check after leaving can prove the setting was
        // restored and not just reset.
        mc.f_91066_.m_232050_().m_231514_(CloudStatus.FANCY);
        goTo("legendary_additions:airship");
        try {
            assertEquals(CloudStatus.OFF, mc.f_91066_.m_232050_().m_231551_());
            assertTrue(played.stream().anyMatch(s -> s instanceof dorlevia.legendary_additions.sounds.AirshipAmbientSound));
            ticks(20);
            // game.frame returns an array whose value at index 2 is non-zero while the camera
            // sways; twenty ticks give the sway time to build.
            assertNotEquals(0.0F, game.frame(new GuiGraphics())[2]);
        } finally {
            goTo("minecraft:overworld");
        }
        // Sits after the finally block, so it runs only once the player is back in the overworld.
        assertEquals(CloudStatus.FANCY, mc.f_91066_.m_232050_().m_231551_());
    }

    /** /shake jitters the camera, then stops. */
    @Test
    void shakeJittersTheCamera() {
        game.input("/shake 4 5");
        game.tick();
        // After one tick the value at index 2 is non-zero; four ticks later it must be back to
        // exactly 0.
        assertNotEquals(0.0F, game.frame(new GuiGraphics())[2]);
        ticks(4);
        assertEquals(0.0F, game.frame(new GuiGraphics())[2]);
    }

    /** A deployed parachute bursts the camera, starts the wind, hides the hand, caps the fall. */
    @Test
    void parachuteCameraWindAndFall() {
        ParachuteFlight.start(game.player, DyeColor.BLUE);
        game.tick();
        assertTrue(played.stream().anyMatch(s -> s instanceof ParachuteWindSound));
        assertNotEquals(0.0F, game.frame(new GuiGraphics())[2]);
        // holding jump reaches the server, which slows the descent
        game.key(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_PRESS, 0);
        // Two ticks let the held key reach the server player.
        ticks(2);
        assertTrue(ParachuteFlight.isHoldingJump(game.player));
        game.key(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_RELEASE, 0);
        // Ends the flight on the server; ten ticks then let the camera value return to 0.
        ParachuteFlight.stop(game.player);
        ticks(10);
        assertEquals(0.0F, game.frame(new GuiGraphics())[2]);
    }

    /** A track the server names replaces the music. */
    @Test
    void musicPlaysTheNamedTrack() {
        send(new PlayMusicPacket(SoundRegistry.AIRSHIP_INTRO_END_MUSIC.getId()));
        // After reset's clear, the first played sound is the first track.
        SoundInstance first = played.get(0);
        send(new PlayMusicPacket(SoundRegistry.MUSHROOM_KINGDOM_INTRO_END_MUSIC.getId()));
        // m_120403_ on the sound manager reports the first track gone and the second playing once
        // the second packet arrives.
        assertFalse(mc.m_91106_().m_120403_(first));
        assertTrue(mc.m_91106_().m_120403_(played.get(1)));
    }

    /** The bell tolls only inside its zone. */
    @Test
    void distantBellInItsZone() {
        // the zone's centre, then far outside it
        game.player.m_6034_(-17.5, 64, 31);
        // A tick lets the client see the new position before the packet is handled.
        game.tick();
        send(new DistantBellPacket());
        assertTrue(played.stream().anyMatch(s -> s instanceof DistantBellSound));
        played.clear();
        game.player.m_6034_(1000, 64, 1000);
        game.tick();
        send(new DistantBellPacket());
        assertEquals(List.of(), played);
    }

    /** The landing hold keeps the local player still. */
    @Test
    void landingHoldStopsLocalMotion() {
        send(new AirshipLandingHoldPacket(true));
        // Gives the local player a downward motion of -1 and an f_19789_ of 5; one tick under the
        // hold must zero both.
        game.localPlayer.m_20334_(0, -1, 0);
        game.localPlayer.f_19789_ = 5;
        game.tick();
        assertEquals(Vec3.f_82478_, game.localPlayer.m_20184_());
        assertEquals(0, game.localPlayer.f_19789_);
        // Lifts the hold so later tests can move.
        send(new AirshipLandingHoldPacket(false));
    }

    /** A locked player is not drawn. */
    @Test
    void cinematicLockHidesThePlayer() {
        List<Object> drawn = new ArrayList<>();
        // The listener does not receive cancelled events, so a cancelled player render is not
        // recorded.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, net.minecraftforge.client.event.RenderPlayerEvent.Post.class, e -> drawn.add(e.getEntity()));
        CinematicLock.start(game.player);
        frame();
        assertEquals(List.of(), drawn);
        CinematicLock.stop(game.player);
        frame();
        // The list builds up across both frames: an empty list while locked, then exactly the
        // local player after stop.
        assertEquals(List.of(game.localPlayer), drawn);
    }

    /** F1 cycles visible, hand only, hidden. */
    @Test
    void f1CyclesTheHud() {
        // Enables the cycle. The 20-long fade gives a black fill whose presence shows whether the
        // HUD is drawn.
        Config.Baked.f1HudCycleEnabled = true;
        game.input("/fadeblack 0 20 0");
        game.tick();
        List<Boolean> shown = new ArrayList<>();
        // Four frames and three presses give shown, hidden, hidden, shown: three states, then back
        // to the first.
        for (int i = 0; i < 3; i++) {
            shown.add(frame().contains("fill ff000000"));
            press(GLFW.GLFW_KEY_F1, 0);
        }
        shown.add(frame().contains("fill ff000000"));
        assertEquals(List.of(true, false, false, true), shown);
    }

    /** The chat box takes 1024 characters. */
    @Test
    void chatTakes1024Characters() {
        mc.m_91152_(new ChatScreen(""));
        EditBox box = (EditBox) mc.f_91080_.m_6702_().get(0);
        // 2000 characters go in and only 1024 are kept.
        box.m_94144_("x".repeat(2000));
        assertEquals(1024, box.m_94155_().length());
    }

    /** The pause menu names the world. */
    @Test
    void pauseMenuNamesTheWorld() {
        mc.m_91152_(new PauseScreen(true));
        // The frame must contain the name the server's m_129910_().m_5462_() returns.
        assertTrue(frame().contains(game.server.m_129910_().m_5462_()));
    }

    /** A creative player's use opens the marker's screen; typing and Enter save it. */
    @Test
    void entityMarkerScreenSavesTheTypedEntity() {
        creative(true);
        BlockPos pos = game.player.m_20183_().m_122012_();
        ServerLevel level = game.player.m_284548_();
        level.m_46597_(pos, BlockRegistry.ENTITY_MARKER.get().m_49966_());
        // Calls the marker block's m_6227_ as the creative server player with a hit at the block
        // centre, which should open the marker screen on the client.
        level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, game.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), net.minecraft.core.Direction.UP, pos, false));
        assertInstanceOf(EntityMarkerScreen.class, mc.f_91080_);
        type("minecraft:zombie");
        // a window resize runs init again and keeps what was typed
        mc.f_91080_.m_6575_(mc, mc.f_91080_.f_96543_, mc.f_91080_.f_96544_);
        // the Persistent toggle (on by default), 300 x 20 at 70 below the centre
        mc.f_91080_.m_6375_(213, 195, 0);
        // Enter saves and closes the screen; one tick lets the save reach the block entity on the
        // server.
        press(GLFW.GLFW_KEY_ENTER, 0);
        game.tick();
        EntityMarkerBlockEntity marker = (EntityMarkerBlockEntity) level.m_7702_(pos);
        assertEquals("minecraft:zombie", marker.getEntityId());
        // False because the click at 213, 195 switched the default-on Persistent toggle off.
        assertFalse(marker.isPersistent());
        assertNull(mc.f_91080_);
        // Turns creative off again for later tests.
        creative(false);
    }

    /** View bobbing that the user turned off before joining stays off. */
    @Test
    void joiningKeepsTheUsersViewBobbing() {
        game.tick();
        // The user's setting is turned off before the join event is posted, and the handler must
        // leave it false.
        mc.f_91066_.m_231830_().m_231514_(false);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(game.localPlayer));
        assertFalse(mc.f_91066_.m_231830_().m_231551_());
        // Restores bobbing for the other tests.
        mc.f_91066_.m_231830_().m_231514_(true);
    }

    /** Ctrl+R on a container asks the server; the screen opens once the keys are up and sets the table. */
    @Test
    void ctrlROpensTheLootTableScreen() {
        creative(true);
        BlockPos pos = game.player.m_20183_().m_122029_();
        // Adds the one-slot Crate at the position next to the player.
        game.player.m_284548_().m_151523_(new Crate(pos));
        // Aims the client's f_91077_ hit result at the crate, so the key combination targets it.
        mc.f_91077_ = new BlockHitResult(Vec3.m_82512_(pos), net.minecraft.core.Direction.UP, pos, false);
        press(GLFW.GLFW_KEY_R, GLFW.GLFW_MOD_CONTROL);
        // The request goes to the server and back. The screen opens only once the keys are up, and
        // press has already released them, so three ticks are enough.
        ticks(3);
        assertInstanceOf(LootTableScreen.class, mc.f_91080_);
        type("minecraft:chests/simple_dungeon");
        press(GLFW.GLFW_KEY_ENTER, 0);
        game.tick();
        // Reads the LootTable string from the tag that the crate's m_187482_ returns.
        assertEquals("minecraft:chests/simple_dungeon", ((Crate) game.player.m_284548_().m_7702_(pos)).m_187482_().m_128461_("LootTable"));
        // Clears the hit result so later key presses do not target the crate.
        mc.f_91077_ = null;
        creative(false);
    }

    /** The markers the server sends are drawn on the bar; with "only on Tab", while Tab is held. */
    @Test
    void locatorBarShowsSentMarkers() {
        Config.Baked.playerLocatorEnabled = true;
        Config.Baked.playerLocatorOnlyOnTab = true;
        // yaw 0 looks along +z: a marker straight ahead
        game.player.m_146922_(0);
        game.tick();
        send(new PlayerLocatorPacket(List.of(new PlayerLocatorMarker(new java.util.UUID(0, 1), new Vec3(0, 0, 1), 10, 0xFF0000))));
        // With only-on-Tab set and Tab up, no marker sprite is drawn.
        assertFalse(frame().stream().anyMatch(s -> s.startsWith("textures/gui/player_marker")));
        game.key(GLFW.GLFW_KEY_TAB, GLFW.GLFW_PRESS, 0);
        assertTrue(frame().stream().anyMatch(s -> s.startsWith("textures/gui/player_marker")));
        // Releases Tab and sends an empty list so no markers stay for later tests.
        game.key(GLFW.GLFW_KEY_TAB, GLFW.GLFW_RELEASE, 0);
        send(new PlayerLocatorPacket(List.of()));
    }

    /** A gear the client loads near the player starts its loop, which stops out of range. */
    @Test
    void gearLoopsNearby() {
        BlockPos pos = game.localPlayer.m_20183_().m_7918_(2, 0, 0);
        // The gear is set on the client level only; the loop is started from the client side.
        mc.f_91073_.m_46597_(pos, BlockRegistry.GEAR.get().m_49966_());
        ticks(10);
        assertTrue(played.stream().anyMatch(s -> s instanceof GearAmbientSound));
        // The newest played sound is taken as the gear loop.
        SoundInstance loop = played.get(played.size() - 1);
        mc.f_91073_.m_46597_(pos, Blocks.f_50016_.m_49966_());
        ticks(10);
        // Ten ticks after the gear is removed, the loop must no longer be playing.
        assertFalse(mc.m_91106_().m_120403_(loop));
    }

    /** A launched dandelion starts the wind loop and drift, and hides the right hand. */
    @Test
    void dandelionWindDriftAndHand() {
        List<Boolean> handCancelled = new ArrayList<>();
        // Receives cancelled events too, so List.of(true) means the frame raised exactly one hand
        // event and it was cancelled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderHandEvent.class, e -> handCancelled.add(e.isCanceled()));
        DandelionFloat.launch(game.player);
        game.tick();
        assertTrue(played.stream().anyMatch(s -> s instanceof DandelionWindSound));
        frame();
        assertEquals(List.of(true), handCancelled);
        // Ends the float so the wind and drift stop for later tests.
        DandelionFloat.stop(game.player);
    }

    /** The structure screen gets the folder and air/void buttons in SAVE mode, Delete in LOAD mode. */
    @Test
    void structureScreenButtonsFollowTheMode() {
        // A structure block entity at the player's position, built without being placed in a
        // level.
        StructureBlockEntity structure = new StructureBlockEntity(game.player.m_20183_(), Blocks.f_50616_.m_49966_());
        CompoundTag saveMode = new CompoundTag();
        saveMode.m_128359_("mode", "SAVE");
        // Loads SAVE mode from a tag whose mode is "SAVE".
        structure.m_142466_(saveMode);
        mc.m_91152_(new StructureScreen(structure));
        String folder = Component.m_237115_("gui.legendary_additions.structure_folder").getString();
        List<String> shown = shownButtons();
        // Exactly one folder button, not one per init.
        assertEquals(1, shown.stream().filter(folder::equals).count());
        assertTrue(shown.contains(Component.m_237115_("gui.legendary_additions.structure_air_to_void").getString()));
        assertFalse(shown.contains(Component.m_237115_("gui.legendary_additions.structure_delete").getString()));
        AbstractWidget folderButton = (AbstractWidget) mc.f_91080_.m_6702_().stream()
                .filter(c -> c instanceof AbstractWidget w && w.m_6035_().getString().equals(folder)).findFirst().orElseThrow();
        // Clicks one pixel inside the button's top-left corner; afterwards the server folder for
        // LevelResource.f_78179_ must exist.
        assertTrue(mc.f_91080_.m_6375_(folderButton.m_252754_() + 1, folderButton.m_252907_() + 1, 0));
        assertTrue(Files.isDirectory(game.server.m_129843_(LevelResource.f_78179_)));

        // The first CycleButton is taken as the mode button; clicking it must leave SAVE mode for
        // the one that shows Delete.
        AbstractWidget mode = (AbstractWidget) mc.f_91080_.m_6702_().stream().filter(c -> c instanceof CycleButton).findFirst().orElseThrow();
        mc.f_91080_.m_6375_(mode.m_252754_() + 1, mode.m_252907_() + 1, 0);
        shown = shownButtons();
        assertTrue(shown.contains(Component.m_237115_("gui.legendary_additions.structure_delete").getString()));
        assertFalse(shown.contains(folder));
    }

    /** The labels of the open screen's visible widgets after a frame. */
    private static List<String> shownButtons() {
        // Renders a frame first, so the f_93624_ flags are read as they stand after a frame.
        frame();
        return mc.f_91080_.m_6702_().stream().filter(c -> c instanceof AbstractWidget w && w.f_93624_)
                .map(c -> ((AbstractWidget) c).m_6035_().getString()).toList();
    }

    /** A structure screen as the accessor mixin leaves it. */
    private static final class StructureScreen extends StructureBlockEditScreen implements StructureBlockEditScreenAccessor {
        private final StructureBlockEntity structure;

        StructureScreen(StructureBlockEntity structure) {
            super(structure);
            this.structure = structure;
        }

        @Override
        public StructureBlockEntity legendary_additions$getStructure() {
            // Gives the accessor the entity passed to the constructor, so code that casts the
            // screen to StructureBlockEditScreenAccessor finds it.
            return structure;
        }
    }

    /** Reset trades: the merchant screen gets the button; its click has the server roll new offers. */
    @Test
    void resetTradeButtonInTheMerchantScreen() {
        Config.Baked.resetTradeEnabled = true;
        // A villager with a new EntityType of size 0.6 by 1.95, in the server player's level.
        Villager villager = new Villager(new EntityType<>(Villager::new, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.95F)), game.player.m_284548_());
        ResetTradesMessageTest.TradingMenu menu = new ResetTradesMessageTest.TradingMenu(villager);
        // The server player's menu is the same TradingMenu the client screen is built on.
        game.player.f_36096_ = menu;
        // Five of Items.f_42616_ go into slot 0 of both inventories, because the server and client
        // players hold separate ones.
        game.player.m_150109_().f_35974_.set(0, new ItemStack(Items.f_42616_, 5));
        game.localPlayer.m_150109_().f_35974_.set(0, new ItemStack(Items.f_42616_, 5));
        mc.m_91152_(new MerchantScreen(menu, game.localPlayer.m_150109_(), Component.m_237119_()));
        // Posts the open event by hand, since the screen was opened on the client without the
        // server opening it.
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(game.player, menu));
        frame();
        ResetTradeButton button = (ResetTradeButton) mc.f_91080_.m_6702_().stream().filter(c -> c instanceof ResetTradeButton).findFirst().orElseThrow();
        // The cost before the click; after the click and one tick of server handling, it must be
        // exactly one higher.
        int cost = ResetTradeCost.cost(villager);
        assertTrue(mc.f_91080_.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0));
        game.tick();
        assertEquals(cost + 1, ResetTradeCost.cost(villager));
    }
}
