/*
 * Pre-generates chunks in a square spiral around the level's spawn point for the level
 * Level.f_46428_, from a daemon worker thread that starts once per server start and waits for the
 * condition its log names as the first player. The worker throttles itself on in-flight permits,
 * manual or login pauses and server tick time. It saves a resume index in PregenData so a restart
 * continues where it left off. A player entering Level.f_46428_ stops the work for good, and
 * progress is broadcast to clients as PregenStatePacket messages. Clients keep their own copy of
 * that state in separate volatile fields.
 */
package dorlevia.legendary_additions.level;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Unit;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.events.AirshipDimensionEvents;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.PregenStatePacket;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OverworldPregen {

    /**
     * The comparator returns 0 for every pair, so all tickets of this type rank equal, which fits
     * the single Unit value they carry.
     */
    private static final TicketType<Unit> PREGEN_TICKET = TicketType.m_9465_(
            "legendary_pregen", (first, second) -> 0, 40);

    /**
     * Progress is saved only when a chunk whose index is a multiple of 256 completes, so a restart
     * can repeat the chunks requested since then.
     */
    private static final int SAVE_PROGRESS_EVERY = 256;
    /**
     * Upper limit for m_129903_; the worker sleeps in 250 ms steps while the value is above it.
     */
    private static final float TICK_BUDGET_MS = 45.0f;
    /**
     * On first start, a world whose m_46467_ value already exceeds this is marked done and never
     * pre-generated.
     */
    private static final long FRESH_WORLD_MAX_AGE = 6000L;

    /**
     * Only one worker exists at a time; it is cleared to null after an interrupt so a later stop
     * does not interrupt it twice.
     */
    private static Thread workerThread;
    /**
     * Whether the worker may keep going; clearing it makes every wait loop and the main loop exit.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Server-side flag for active generation, as opposed to the waiting phase before it.
     */
    private static final AtomicBoolean generating = new AtomicBoolean(false);
    /**
     * Client-side mirror of the state from the last PregenStatePacket; isRunning merges it with
     * the server flag, so one call works on either side.
     */
    private static volatile boolean clientGenerating = false;

    public static boolean isRunning() {
        return generating.get() || clientGenerating;
    }
    private static volatile int clientPercent = 0;
    private static volatile long clientPauseEnd = 0L;
    private static volatile int serverPercent = 0;
    private static volatile long pausedUntil = 0L;
    private static volatile boolean manuallyPaused = false;

    /**
     * Turns a relative pause into an absolute deadline: pausedSeconds 5 gives an end time of now
     * plus 5000 ms, and 0 or less clears it.
     */
    public static void setClientGenerating(boolean value, int percent, int pausedSeconds) {
        clientGenerating = value;
        clientPercent = percent;
        clientPauseEnd = pausedSeconds > 0 ? System.currentTimeMillis() + pausedSeconds * 1000L : 0L;
    }

    public static int getClientPausedSeconds() {
        long remaining = clientPauseEnd - System.currentTimeMillis();
        if (remaining <= 0) return 0;
        // Rounds up so a partial second still shows, so 1500 ms left gives (1500 + 999) / 1000 =
        // 2.
        return (int)((remaining + 999L) / 1000L);
    }

    public static int getClientPercent() {
        return clientPercent;
    }

    private static void setGenerating(MinecraftServer server, boolean value) {
        generating.set(value);
        // Stopping broadcasts a percent of 0, and broadcastState stores that in serverPercent, so
        // the last known percent resets too.
        broadcastState(server, value, value ? serverPercent : 0);
    }

    public static void broadcastState(MinecraftServer server, boolean value, int percent) {
        broadcastState(server, value, percent, 0);
    }

    private static void broadcastState(MinecraftServer server, boolean value, int percent, int pausedSeconds) {
        serverPercent = percent;
        // Sending is queued onto the server thread because the worker thread also calls this.
        server.execute(() -> NetworkHandler.INSTANCE.send(
                PacketDistributor.ALL.noArg(), new PregenStatePacket(value, percent, pausedSeconds)));
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!Config.Baked.overworldPregenEnabled) return;

        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) return;

        PregenData data = PregenData.get(overworld);
        // Runs once per world: the age check below decides only on the first start, so a world
        // that began fresh keeps generating after it ages.
        if (!data.initialized) {
            data.initialized = true;
            if (overworld.m_46467_() > FRESH_WORLD_MAX_AGE) {
                data.done = true;
            }
            data.m_77762_();
        }
        if (data.done) return;

        // Hands the work to DistantHorizonsPregen when available, so the built-in worker never
        // runs alongside it.
        if (DistantHorizonsPregen.isAvailable(server)) {
            DistantHorizonsPregen.schedule(server);
            return;
        }

        running.set(true);
        workerThread = new Thread(() -> run(server, overworld, data), "LegendaryAdditions-Pregen");
        workerThread.setDaemon(true);
        workerThread.start();
        LegendaryAdditions.LOGGER.info("Overworld pregen scheduled, radius {} chunks, resuming at index {}, waiting for first player + {}s",
                Config.Baked.overworldPregenRadius, data.nextIndex, Config.Baked.overworldPregenDelaySeconds);
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Any player reaching Level.f_46428_ ends generation permanently.
        if (event.getTo() == Level.f_46428_) {
            stopPermanently(event.getEntity().m_20194_());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.m_20194_();
        // A player who logs in already in Level.f_46428_ and is recorded in the SpawnData set also
        // stops generation permanently.
        if (server != null && player.m_9236_().m_46472_() == Level.f_46428_
                && AirshipDimensionEvents.SpawnData.get(server.m_129783_()).spawned.contains(player.m_20148_())) {
            stopPermanently(server);
            return;
        }

        // Other logins pause an active run for the configured delay. The pause is pushed to
        // clients as a countdown.
        if (generating.get()) {
            int delay = Config.Baked.overworldPregenDelaySeconds;
            pausedUntil = System.currentTimeMillis() + delay * 1000L;
            broadcastState(server, true, serverPercent, delay);
        }
    }

    public static void setPaused(boolean paused) {
        manuallyPaused = paused;
    }

    public static boolean isPaused() {
        return manuallyPaused;
    }

    /**
     * Marks the data done even when no worker was running, so later server starts skip pregen.
     * getAndSet ensures only the first caller resets the state, interrupts and logs.
     */
    private static void stopPermanently(MinecraftServer server) {
        if (server != null) {
            DistantHorizonsPregen.stop(server);
        }
        boolean wasRunning = running.getAndSet(false);
        if (wasRunning) {
            if (server != null) {
                setGenerating(server, false);
            } else {
                // With no server, nothing can be broadcast, so only the flag is cleared.
                generating.set(false);
            }
            if (workerThread != null) {
                workerThread.interrupt();
                workerThread = null;
            }
        }
        if (server != null) {
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld != null) {
                PregenData data = PregenData.get(overworld);
                data.done = true;
                data.m_77762_();
            }
        }
        if (wasRunning) LegendaryAdditions.LOGGER.info("Overworld pregen stopped, a player entered the overworld");
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        running.set(false);
        generating.set(false);
        if (workerThread != null) {
            workerThread.interrupt();
            workerThread = null;
        }
    }

    private static void run(MinecraftServer server, ServerLevel overworld, PregenData data) {
        try {
            // The initial wait and delay run before generating is set, so clients see nothing
            // until real work begins. An interrupt here ends the worker.
            while (running.get() && server.m_7416_() == 0) {
                Thread.sleep(1000L);
            }
            Thread.sleep(Config.Baked.overworldPregenDelaySeconds * 1000L);
        } catch (InterruptedException e) {
            return;
        }
        if (!running.get()) return;

        LegendaryAdditions.LOGGER.info("Overworld pregen running around world spawn {}", overworld.m_220360_());
        setGenerating(server, true);

        int radius = Config.Baked.overworldPregenRadius;
        int maxInFlight = Config.Baked.overworldPregenMaxInFlight;
        // The spiral covers rings 0 to radius, so radius 10 gives 21 × 21 = 441 chunks.
        long total = (long) (2 * radius + 1) * (2 * radius + 1);
        // Caps the number of chunk requests awaiting completion at the configured maximum in
        // flight.
        Semaphore permits = new Semaphore(maxInFlight);
        // Requested chunks not yet complete; the resume point never passes the lowest of them.
        ConcurrentSkipListSet<Long> unfinished = new ConcurrentSkipListSet<>();
        long index = data.nextIndex;
        long lastActionBar = 0L;

        ChunkPos center = new ChunkPos(overworld.m_220360_());
        while (running.get() && index < total) {
            // Checked before every request, so a pause takes effect within one chunk. An interrupt
            // here returns without saving beyond the last checkpoint.
            while (running.get() && (manuallyPaused || System.currentTimeMillis() < pausedUntil)) {
                try { Thread.sleep(500L); } catch (InterruptedException e) { return; }
            }
            while (running.get() && server.m_129903_() > TICK_BUDGET_MS) {
                try { Thread.sleep(250L); } catch (InterruptedException e) { return; }
            }
            // Progress is broadcast at most every 2 s; with 441 chunks and index 220 the percent
            // is 22000 / 441 = 49.
            if (System.currentTimeMillis() - lastActionBar > 2000L) {
                lastActionBar = System.currentTimeMillis();
                broadcastState(server, true, (int) (index * 100L / total));
            }

            ChunkPos offset = spiralPos(index);
            ChunkPos pos = new ChunkPos(center.f_45578_ + offset.f_45578_, center.f_45579_ + offset.f_45579_);
            try {
                permits.acquire();
            } catch (InterruptedException e) {
                break;
            }
            // Captured as a final copy for the completion callback, since index keeps changing.
            long currentIndex = index;
            // A stop may arrive while blocked on acquire; the permit is handed back so the final
            // wait does not come up short.
            if (!running.get()) {
                permits.release();
                break;
            }
            // The ticket is added on the server thread, while the chunk request below is made
            // directly from the worker.
            server.execute(() -> overworld.m_7726_().m_8387_(PREGEN_TICKET, pos, 0, Unit.INSTANCE));
            unfinished.add(currentIndex);
            // The callback releases the permit and drops the index whether the future succeeded or
            // failed, so a failing chunk never stalls the loop.
            overworld.m_7726_().m_8431_(pos.f_45578_, pos.f_45579_, ChunkStatus.f_62326_, true)
                    .whenComplete((result, throwable) -> {
                        permits.release();
                        unfinished.remove(currentIndex);
                        if (currentIndex % SAVE_PROGRESS_EVERY == 0) {
                            // Resume point is the chunk after this one, or an earlier one still
                            // unfinished.
                            data.nextIndex = Math.min(currentIndex + 1, unfinished.stream().findFirst().orElse(currentIndex + 1));
                            data.m_77762_();
                        }
                    });
            index++;
        }

        // Skipped when stopped early, so an interrupted run keeps its last checkpoint instead of
        // being marked done.
        if (running.get() && index >= total) {
            long finalIndex = index;
            try {
                // Taking every permit blocks until all outstanding requests have completed.
                permits.acquire(maxInFlight);
            } catch (InterruptedException ignored) {
            }
            // Final state is written on the server thread. nextIndex is set to total, so a restart
            // finds nothing left.
            server.execute(() -> {
                data.nextIndex = finalIndex;
                data.done = true;
                data.m_77762_();
                setGenerating(server, false);
                LegendaryAdditions.LOGGER.info("Overworld pregen finished, {} chunks", finalIndex);
            });
        }
    }

    // Maps a linear index to a chunk offset on a square spiral around the origin.
    private static ChunkPos spiralPos(long index) {
        if (index == 0) return new ChunkPos(0, 0);
        // Ring r holds indices (2r-1)² through (2r+1)² - 1, which is 8r cells, 2r per side. Index
        // 9 gives ceil((√10 - 1) / 2) = ceil(1.08) = 2.
        long ring = (long) Math.ceil((Math.sqrt(index + 1) - 1) / 2);
        long start = (2 * ring - 1) * (2 * ring - 1);
        long offset = index - start;
        // Sides run east, south, west, then north. Index 1 has ring 1, offset 0 and side 0, giving
        // (1, 0), and index 8 has offset 7, side 3 and step 1, giving (1, -1).
        long side = offset / (2 * ring);
        long step = offset % (2 * ring);
        int x, z;
        switch ((int) side) {
            case 0 -> {
                x = (int) ring;
                z = (int) (-ring + 1 + step);
            }
            case 1 -> {
                x = (int) (ring - 1 - step);
                z = (int) ring;
            }
            case 2 -> {
                x = (int) -ring;
                z = (int) (ring - 1 - step);
            }
            default -> {
                x = (int) (-ring + 1 + step);
                z = (int) -ring;
            }
        }
        return new ChunkPos(x, z);
    }

    /**
     * World-saved progress: done stops any later run, initialized marks that the fresh-world check
     * has happened, and nextIndex is the spiral index to resume from.
     */
    public static class PregenData extends SavedData {
        public boolean done = false;
        public boolean initialized = false;
        public long nextIndex = 0L;

        public static PregenData load(CompoundTag tag) {
            PregenData data = new PregenData();
            data.done = tag.m_128471_("done");
            data.initialized = tag.m_128471_("initialized");
            data.nextIndex = tag.m_128454_("nextIndex");
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("done", done);
            tag.m_128379_("initialized", initialized);
            tag.m_128356_("nextIndex", nextIndex);
            return tag;
        }

        /**
         * Stored in the m_8895_ storage under the name legendary_overworld_pregen; PregenData::new
         * supplies the default state.
         */
        public static PregenData get(ServerLevel overworld) {
            return overworld.m_8895_().m_164861_(
                    PregenData::load, PregenData::new, "legendary_overworld_pregen");
        }
    }
}
