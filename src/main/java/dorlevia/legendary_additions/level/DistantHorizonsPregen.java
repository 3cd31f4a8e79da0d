/*
 * Starts a Distant Horizons pregeneration of the overworld in place of the chunk pregen and
 * reports its progress. schedule arms a delayed start, and the server tick handler then runs the
 * pregen command, retrying a few times, before switching to polling the status through reflection.
 * Progress and the end of the run are sent through OverworldPregen.broadcastState. pendingServer
 * marks the waiting phase and runningServer the polling phase; stop and the stopping handler clear
 * them.
 */
package dorlevia.legendary_additions.level;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DistantHorizonsPregen {
    private static final String DH_MOD_ID = "distanthorizons";
    private static final String SHARED_API_CLASS = "com.seibel.distanthorizons.core.api.internal.SharedApi";
    /**
     * Lower bound on the configured radius, so a config value of 16 still starts a 32-chunk
     * pregen.
     */
    private static final int MIN_RADIUS = 32;
    /**
     * At 20 ticks per second this waits about ten seconds after schedule.
     */
    private static final int START_DELAY_TICKS = 200;
    private static final int RETRY_DELAY_TICKS = 200;
    /**
     * Together with RETRY_DELAY_TICKS this allows six tries, 200 ticks apart.
     */
    private static final int MAX_ATTEMPTS = 6;
    private static final int POLL_INTERVAL_TICKS = 40;
    /**
     * Matches a number with an optional decimal part using a dot or a comma, followed by a percent
     * sign, e.g. "42,7 %".
     */
    private static final Pattern PERCENT = Pattern.compile("(\\d+(?:[.,]\\d+)?)\\s*%");

    private static MinecraftServer pendingServer;
    private static MinecraftServer runningServer;
    private static int ticksUntilStart;
    private static int ticksUntilPoll;
    private static int attempts;
    /**
     * -1 means no percentage has been broadcast for the current run.
     */
    private static int lastPercent = -1;

    public static boolean isAvailable(MinecraftServer server) {
        return server.m_6982_() && ModList.get().isLoaded(DH_MOD_ID);
    }

    public static void schedule(MinecraftServer server) {
        pendingServer = server;
        ticksUntilStart = START_DELAY_TICKS;
        // Resets the counter so each scheduled start gets the full number of tries.
        attempts = 0;
        LegendaryAdditions.LOGGER.info("Distant Horizons found on this server, its pregen will be started instead of the chunk pregen");
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the end phase counts, so each tick lowers the countdowns once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Comparing with the event's server keeps state from another server instance from being
        // acted on.
        if (pendingServer == event.getServer()) {
            tickStart(event.getServer());
        } else if (runningServer == event.getServer()) {
            tickPoll(event.getServer());
        }
    }

    private static void tickStart(MinecraftServer server) {
        // Pre-decrement, so with 200 the attempt runs on the 200th call.
        if (--ticksUntilStart > 0) {
            return;
        }

        ServerLevel overworld = server.m_129783_();
        int radius = Math.max(MIN_RADIUS, Config.Baked.overworldPregenRadius);
        BlockPos spawn = overworld.m_220360_();
        String command = "dh pregen start minecraft:overworld " + spawn.m_123341_() + " " + spawn.m_123343_() + " " + radius;
        CommandSourceStack source = server.m_129893_().m_81324_();
        // A result above 0 is taken as success; anything else counts as a failed attempt.
        int result = server.m_129892_().m_230957_(source, command);
        attempts++;

        if (result > 0) {
            OverworldPregen.PregenData data = OverworldPregen.PregenData.get(overworld);
            data.done = true;
            data.m_77762_();
            pendingServer = null;
            runningServer = server;
            ticksUntilPoll = POLL_INTERVAL_TICKS;
            lastPercent = -1;
            // Reports an active run at 0% right away, before the first poll.
            OverworldPregen.broadcastState(server, true, 0);
            LegendaryAdditions.LOGGER.info("Distant Horizons pregen started, radius {} chunks around {} {}",
                    radius, spawn.m_123341_(), spawn.m_123343_());
            return;
        }

        // Checked only after a failure, so the sixth failed attempt gives up.
        if (attempts >= MAX_ATTEMPTS) {
            pendingServer = null;
            LegendaryAdditions.LOGGER.warn("Could not start the Distant Horizons pregen after {} attempts, giving up", attempts);
            return;
        }
        ticksUntilStart = RETRY_DELAY_TICKS;
    }

    private static void tickPoll(MinecraftServer server) {
        // The status is read only every POLL_INTERVAL_TICKS ticks.
        if (--ticksUntilPoll > 0) {
            return;
        }
        ticksUntilPoll = POLL_INTERVAL_TICKS;

        String status = readStatus();
        // A null status ends tracking whether the run finished or the status could not be read.
        if (status == null) {
            runningServer = null;
            OverworldPregen.broadcastState(server, false, 0);
            LegendaryAdditions.LOGGER.info("Distant Horizons pregen finished");
            return;
        }
        int percent = parsePercent(status);
        // Without a percentage in the text the last value is kept, or 0 if none was seen yet.
        if (percent < 0) {
            percent = Math.max(lastPercent, 0);
        }
        // Broadcasts only when the value changes, not on every poll.
        if (percent != lastPercent) {
            lastPercent = percent;
            OverworldPregen.broadcastState(server, true, percent);
        }
    }

    // Returns null when no pregen runs or the status cannot be read, the status string otherwise.
    private static String readStatus() {
        try {
            Class<?> sharedApi = Class.forName(SHARED_API_CLASS);
            // Each step is looked up by reflection; a null at any step means no pregen is running.
            Object world = sharedApi.getMethod("getAbstractDhWorld").invoke(null);
            if (world == null) {
                return null;
            }
            Method getPregenManager = world.getClass().getMethod("getPregenManager");
            Object manager = getPregenManager.invoke(world);
            if (manager == null) {
                return null;
            }
            Object running = manager.getClass().getMethod("getRunningPregen").invoke(manager);
            if (running == null) {
                return null;
            }
            Object status = manager.getClass().getMethod("getStatusString").invoke(manager);
            // A null status becomes an empty string, which has no percentage, so the last value is
            // kept.
            return status == null ? "" : status.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            LegendaryAdditions.LOGGER.warn("Could not read the Distant Horizons pregen status, hiding the progress text", e);
            return null;
        }
    }

    private static int parsePercent(String status) {
        Matcher matcher = PERCENT.matcher(status);
        if (!matcher.find()) {
            return -1;
        }
        try {
            double value = Double.parseDouble(matcher.group(1).replace(',', '.'));
            // Rounds and clamps to 0 to 100, e.g. "99.6" gives 100 and "150" gives 100.
            return (int) Math.max(0, Math.min(100, Math.round(value)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A pending start is just dropped; a running pregen gets the stop command and an inactive
     * broadcast.
     */
    public static void stop(MinecraftServer server) {
        if (pendingServer == server) {
            pendingServer = null;
            LegendaryAdditions.LOGGER.info("Distant Horizons pregen cancelled, a player entered the overworld");
            return;
        }
        if (runningServer != server) {
            return;
        }
        runningServer = null;
        CommandSourceStack source = server.m_129893_().m_81324_();
        server.m_129892_().m_230957_(source, "dh pregen stop");
        OverworldPregen.broadcastState(server, false, 0);
        LegendaryAdditions.LOGGER.info("Distant Horizons pregen stopped, a player entered the overworld");
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // The fields are static, so they are cleared here so a later server in the same process
        // starts clean.
        pendingServer = null;
        runningServer = null;
    }
}
