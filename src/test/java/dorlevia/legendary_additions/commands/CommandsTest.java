/*
 * Starts the whole game through the Launcher inside a new URLClassLoader, so game and mod classes
 * are loaded afresh and reached only by reflection through call and stat. Each test types a line
 * as the player's chat through input and captures everything printed to System.out meanwhile, then
 * looks for a fragment of the expected reply. The game, server and player are started once and
 * shared by every test. That is why the bell and delay tests put the bell back to standing when
 * they finish.
 */
package dorlevia.legendary_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The commands as the player types them into the started game. The launcher runs in a class loader
 * of its own, so the mod's static state (event bus, registries, client) meets no other test's.
 */
class CommandsTest {
    /**
     * Held as Object because their classes come from loader, not from the loader that runs this
     * test, so they cannot be cast to the test's own types.
     */
    private static ClassLoader loader;
    private static Object game;
    private static Object server;
    private static Object player;

    @BeforeAll
    static void start(@TempDir Path world) throws Exception {
        URL[] urls;
        // A URLClassLoader's own URLs are reused. Otherwise, as with the application loader on
        // current JDKs, each java.class.path entry is turned into a file URL.
        if (CommandsTest.class.getClassLoader() instanceof URLClassLoader own) {
            urls = own.getURLs();
        } else {
            String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
            urls = new URL[entries.length];
            for (int i = 0; i < entries.length; i++) urls[i] = Path.of(entries[i]).toUri().toURL();
        }
        // The parent is the platform loader rather than the application loader, so class-path
        // classes are defined again by this loader instead of being shared with other tests.
        loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        // start(world, false) returns the game object, whose public fields server and player are
        // read next.
        game = call(loader.loadClass("net.minecraftforge.fml.Launcher"), "start", world, false);
        server = game.getClass().getField("server").get(game);
        player = game.getClass().getField("player").get(game);
    }

    @AfterAll
    static void stop() {
        // Shuts the shared game down once, after every test has run.
        call(game, "stop");
    }

    @Test
    void abilityGrantListRevokeAndClear() {
        assertSays("/ability grant legendary_additions:inventory_totem", "Granted legendary_additions:inventory_totem to 1 player(s)");
        // The list names the player ("Dev") and each ability held.
        assertSays("/ability list", "Dev: legendary_additions:inventory_totem");
        assertSays("/ability revoke legendary_additions:inventory_totem", "Revoked legendary_additions:inventory_totem from 1 player(s)");
        run("/ability grant legendary_additions:death_locator");
        // Only death_locator is left after the revoke above, so clear reports 1.
        assertSays("/ability clear", "Cleared 1 command ability(ies)");
        assertSays("/ability list", "Dev: none");
    }

    @Test
    void airshipResetAndMissingDimension() {
        assertSays("/airshipreset", "Airship dimension reset.");
        ((Set<?>) call(server, "m_129784_")).removeIf(key -> key.toString().contains("airship"));
        assertSays("/airshipreset", "Airship dimension not found.");
    }

    @Test
    void bellOfSorrowFallsAndStandsAgain() {
        run("/bellofsorrow fallen");
        assertSays("/bellofsorrow status", ": fallen");
        run("/bellofsorrow reset");
        assertSays("/bellofsorrow status", ": standing");
    }

    /** Without WaterMedia the client drops the curtain and asks the server to lift the lock. */
    @Test
    void cinematicLocksUntilTheClientGivesUp() {
        run("/cinematic intro");
        String lock = "dorlevia.legendary_additions.cinematic.CinematicLock";
        // Right after the command the player is locked and the curtain is already down. A single
        // tick is enough for the lock to lift.
        assertEquals(true, stat(lock, "isLocked", player));
        assertEquals(false, stat("dorlevia.legendary_additions.client.video.ClientIntroVideoHelper", "CURTAIN"));
        call(game, "tick");
        assertEquals(false, stat(lock, "isLocked", player));
    }

    @Test
    void colorizeNeedsAnItemAndAKnownColor() throws Exception {
        assertSays("/colorize red", "You must be holding an item to colorize!");
        // The stack's classes are loaded through loader, and the ItemLike constructor is looked up
        // with that loader's type so it matches the game's own classes.
        Object stack = loader.loadClass("net.minecraft.world.item.ItemStack").getConstructor(loader.loadClass("net.minecraft.world.level.ItemLike"))
                .newInstance(stat("net.minecraft.world.item.Items", "f_42383_"));
        call(player, "m_21008_", stat("net.minecraft.world.InteractionHand", "MAIN_HAND"), stack);
        assertSays("/colorize banana", "Unknown color \"banana\"");
        run("/colorize #00ff80");
        // The colour is looked for in the serialized name in upper-case form, "#00FF80".
        assertTrue(stat("net.minecraft.network.chat.Component$Serializer", "m_130703_", call(stack, "m_41786_")).toString().contains("#00FF80"));
    }

    @Test
    void deathNoteShowsAndResets() {
        assertSays("/deathnote show", "No deaths recorded.");
        assertSays("/deathnote reset", "Death note reset: count, history and stored death position cleared.");
    }

    @Test
    void delayedCommandRunsOnALaterTick() {
        // A delay of 0 does not run the command at once; it runs on the next tick.
        run("/delay 0 bellofsorrow fallen");
        assertSays("/bellofsorrow status", "standing");
        call(game, "tick");
        assertSays("/bellofsorrow status", "fallen");
        // Puts the bell back so later tests see it standing.
        run("/bellofsorrow reset");
    }

    @Test
    void fadesReachTheClient() {
        String fade = "dorlevia.legendary_additions.client.ClientFadeState";
        run("/fadewhite 1 2 3");
        assertEquals(true, stat(fade, "isActive"));
        // fadewhite stores rgb 0xFFFFFF and fadeblack stores 0, both reaching the client-side fade
        // state.
        assertEquals(0xFFFFFF, stat(fade, "rgb"));
        run("/fadeblack 1 2 3");
        assertEquals(0, stat(fade, "rgb"));
    }

    @Test
    void mushroomKingdomWipeIsScheduledAndCancelled() {
        assertSays("/mushroomkingdom status", "No Mushroom Kingdom wipe is scheduled");
        assertSays("/mushroomkingdom wipe", "Mushroom Kingdom wipe scheduled");
        assertSays("/mushroomkingdom wipe cancel", "Mushroom Kingdom wipe cancelled");
    }

    /** No bundled Kingdom map ships here, so the reset reports why it failed. */
    @Test
    void noxbethaResetReportsAMissingMap() {
        assertSays("/noxbetha reset", "Noxbetha dungeon reset failed");
    }

    @Test
    void pregenPausesAndResumes() {
        assertSays("/pregen pause", "Overworld pregen paused.");
        assertSays("/pregen resume", "Overworld pregen resumed.");
    }

    @Test
    void shakeReachesTheClient() {
        run("/shake 40 7");
        // The two arguments land in ShakeState as ticks 40 and intensity 7.0F.
        assertEquals(40, stat("dorlevia.legendary_additions.util.ShakeState", "ticks"));
        assertEquals(7.0F, stat("dorlevia.legendary_additions.util.ShakeState", "intensity"));
    }

    /** /folder is the client's own command; it only opens known folders that exist. */
    @Test
    void folderRefusesUnknownAndAbsentFolders() {
        assertSays("/folder nope", "Unknown folder \"nope\". Use one of: logs, mods, crash-reports, defaultconfigs, config, resourcepack, kubejs");
        assertSays("/folder kubejs", "The kubejs folder doesn't exist in this modpack");
    }

    @Test
    void refusedWithoutPermissionOrPlayer() {
        // Runs lines on the server's command object directly, with sources other than the player's
        // chat.
        Object commands = call(server, "m_129892_");
        Object gameMaster = call(call(player, "m_20203_"), "m_81325_", 2);
        // At permission level 2 mushroomkingdom is reported as unknown, and shake is reported the
        // same way at level 0.
        assertTrue(out(() -> call(commands, "m_230957_", gameMaster, "mushroomkingdom status")).contains("Unknown or incomplete command"));
        assertTrue(out(() -> call(commands, "m_230957_", call(gameMaster, "m_81325_", 0), "shake 20")).contains("Unknown or incomplete command"));
        // m_129893_ is the server's own source, which deathnote refuses as not a player.
        assertTrue(out(() -> call(commands, "m_230957_", call(server, "m_129893_"), "deathnote show")).contains("This command can only be used by a player."));
    }

    private static void assertSays(String line, String expected) {
        String said = run(line);
        // The captured output is used as the failure message, so a mismatch shows everything that
        // was printed.
        assertTrue(said.contains(expected), said);
    }

    /** What the player (and the console) were sent while the line ran as the player's chat. */
    private static String run(String line) {
        // input runs the line as the player's chat.
        return out(() -> call(game, "input", line));
    }

    private static String out(Runnable action) {
        // System.out is swapped for a buffer and restored in finally, so a throwing action cannot
        // leave the console redirected.
        PrintStream console = System.out;
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        System.setOut(new PrintStream(said, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return said.toString();
    }

    /** A static field's value, or a static method's result, of a class of the started game. */
    private static Object stat(String type, String name, Object... args) {
        try {
            Class<?> owner = loader.loadClass(type);
            // A public field is read only when no arguments are given and the name matches one.
            // Otherwise the name is called as a static method with those arguments.
            return args.length == 0 && hasField(owner, name) ? owner.getField(name).get(null) : call(owner, name, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean hasField(Class<?> owner, String name) {
        // getFields lists public fields only, inherited ones included.
        return java.util.Arrays.stream(owner.getFields()).anyMatch(f -> f.getName().equals(name));
    }

    /** Calls the public method of that name and arity (static when the target is a class). */
    private static Object call(Object target, String name, Object... args) {
        // A Class target means a static call, so invoke is passed null in place of an instance.
        Class<?> type = target instanceof Class<?> owner ? owner : target.getClass();
        for (Method method : type.getMethods()) {
            // Only methods whose name and parameter count both match are tried, in the order
            // getMethods returns them.
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) continue;
            try {
                return method.invoke(target instanceof Class<?> ? null : target, args);
            } catch (IllegalArgumentException e) {
                // Arguments that do not fit this overload's types move on to the next one with the
                // same name and arity.
                continue;
            } catch (InvocationTargetException e) {
                // A runtime exception thrown inside the game is rethrown as it is, so assertion
                // errors and failures keep their type. A checked exception is wrapped.
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No method " + name + " on " + type);
    }
}
