/*
 * Keeps one static list of pending commands that both the /delay handler and schedule append to.
 * At the end of each server tick, every entry is decremented, and the ones that reach zero run
 * through the server's dispatcher with a rebuilt source. A SavedData store on the overworld writes
 * that live list on world save. On server start the store hands back what it read to refill the
 * list, and on stop the list and store are dropped. Because the list is static, it serves one
 * running server at a time.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.LegendaryAdditions;

/**
 * /delay <seconds> <command> — runs the command once after the given delay,
 * as the entity that issued it and at the position and rotation it had.
 * The timers persist across world saves and reloads with the rest of the
 * world data, so a delayed command still fires after a server restart.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions")
public class DelayCommand {

    /**
     * Key under which the store is saved in the overworld data storage.
     */
    private static final String DATA_NAME = "legendary_additions_delayed_commands";

    /**
     * Snapshot of the issuing source: the dimension is kept as an id string, and permission as the
     * highest level found.
     */
    private static final class Scheduled {
        String command;
        /**
         * Remaining server ticks; it reaches zero or below on the tick the command runs.
         */
        int ticks;
        String dimension;
        double x, y, z;
        float rotationX, rotationY;
        int permission;
        UUID executor; // null for server-issued schedules
    }

    /**
     * Live schedule; Store writes this list, not its own loaded list, whenever the world saves.
     */
    private static final List<Scheduled> SCHEDULED = new ArrayList<>();

    /**
     * Null while no server is running, which makes markDirty a no-op.
     */
    private static Store store;

    /** Saves the scheduled commands with the overworld data; loaded entries are moved into SCHEDULED on server start. */
    private static final class Store extends SavedData {
        private final List<Scheduled> loaded = new ArrayList<>();

        static Store load(CompoundTag tag) {
            Store data = new Store();
            // Type 10 selects compound entries; other entry types are not read.
            ListTag list = tag.m_128437_("Commands", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                Scheduled scheduled = new Scheduled();
                scheduled.command = entry.m_128461_("Command");
                scheduled.ticks = entry.m_128451_("Ticks");
                scheduled.dimension = entry.m_128461_("Dimension");
                scheduled.x = entry.m_128459_("X");
                scheduled.y = entry.m_128459_("Y");
                scheduled.z = entry.m_128459_("Z");
                scheduled.rotationX = entry.m_128457_("RotationX");
                scheduled.rotationY = entry.m_128457_("RotationY");
                scheduled.permission = entry.m_128451_("Permission");
                if (entry.m_128403_("Executor")) {
                    scheduled.executor = entry.m_128342_("Executor");
                }
                // Entries with a blank command are dropped on load.
                if (!scheduled.command.isBlank()) {
                    data.loaded.add(scheduled);
                }
            }
            return data;
        }

        @Override
        public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
            ListTag list = new ListTag();
            // Ticks are written as they stand, so a restart resumes each countdown where the last
            // save left it.
            for (Scheduled scheduled : SCHEDULED) {
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("Command", scheduled.command);
                entry.m_128405_("Ticks", scheduled.ticks);
                entry.m_128359_("Dimension", scheduled.dimension);
                entry.m_128347_("X", scheduled.x);
                entry.m_128347_("Y", scheduled.y);
                entry.m_128347_("Z", scheduled.z);
                entry.m_128350_("RotationX", scheduled.rotationX);
                entry.m_128350_("RotationY", scheduled.rotationY);
                entry.m_128405_("Permission", scheduled.permission);
                if (scheduled.executor != null) {
                    entry.m_128362_("Executor", scheduled.executor);
                }
                list.add(entry);
            }
            tag.m_128365_("Commands", list);
            return tag;
        }
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("delay")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("seconds", FloatArgumentType.floatArg(0, 86400))
                        .then(Commands.m_82129_("command", StringArgumentType.greedyString())
                                .executes(DelayCommand::execute))));
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        float seconds = FloatArgumentType.getFloat(context, "seconds");
        CommandSourceStack source = context.getSource();

        Scheduled scheduled = new Scheduled();
        scheduled.command = StringArgumentType.getString(context, "command");
        // Rounds to whole ticks with a floor of 1, so the command never runs in the same tick: 0 s
        // gives 1 tick, 2.5 s gives 50, 0.02 s gives 1.
        scheduled.ticks = Math.max(1, Math.round(seconds * 20.0F));
        scheduled.dimension = source.m_81372_().m_46472_().m_135782_().toString();
        Vec3 position = source.m_81371_();
        scheduled.x = position.f_82479_;
        scheduled.y = position.f_82480_;
        scheduled.z = position.f_82481_;
        Vec2 rotation = source.m_81376_();
        scheduled.rotationX = rotation.f_82470_;
        scheduled.rotationY = rotation.f_82471_;
        // The stored level lets the command run later with the issuer's rights even when the
        // issuer is offline.
        scheduled.permission = permissionOf(source);
        // Console or command-block sources have no entity, leaving executor null, so the command
        // later runs without an entity.
        if (source.m_81373_() != null) {
            scheduled.executor = source.m_81373_().m_20148_();
        }

        SCHEDULED.add(scheduled);
        markDirty();
        return 1;
    }

    /** Schedules a command from code; it runs with the given position and permission. */
    public static void schedule(ServerLevel level, Vec3 position, String command, float seconds, int permission) {
        Scheduled scheduled = new Scheduled();
        scheduled.command = command;
        scheduled.ticks = Math.max(1, Math.round(seconds * 20.0F));
        scheduled.dimension = level.m_46472_().m_135782_().toString();
        scheduled.x = position.f_82479_;
        scheduled.y = position.f_82480_;
        scheduled.z = position.f_82481_;
        scheduled.permission = permission;
        SCHEDULED.add(scheduled);
        markDirty();
    }

    private static int permissionOf(CommandSourceStack source) {
        // Checks from highest to lowest and returns the first level the source passes; a source
        // with none gets 0.
        for (int level = 4; level >= 1; level--) {
            if (source.m_6761_(level)) {
                return level;
            }
        }
        return 0;
    }

    private static void markDirty() {
        // No save is forced; the data is written with the next world save.
        if (store != null) {
            store.m_77762_();
        }
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Cleared first so nothing left from an earlier server is mixed in.
        SCHEDULED.clear();
        // computeIfAbsent on the overworld storage: it loads saved entries if present, or else
        // creates an empty store.
        store = event.getServer().m_129783_().m_8895_().m_164861_(Store::load, Store::new, DATA_NAME);
        SCHEDULED.addAll(store.loaded);
        // Emptied once handed over, because later saves write SCHEDULED and not this list.
        store.loaded.clear();
        if (!SCHEDULED.isEmpty()) {
            LegendaryAdditions.LOGGER.info("Restored {} delayed command(s) from the last session", SCHEDULED.size());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // The store is saved with the world like any other SavedData.
        SCHEDULED.clear();
        // Nulling the store stops markDirty from touching a store of a stopped server.
        store = null;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs only in the END phase, so each entry loses one tick per server tick.
        if (event.phase != TickEvent.Phase.END || SCHEDULED.isEmpty()) {
            return;
        }
        MinecraftServer server = event.getServer();
        // Marked dirty on every tick with pending work, so the next world save holds the current
        // countdowns.
        markDirty();

        Iterator<Scheduled> iterator = SCHEDULED.iterator();
        List<Scheduled> due = new ArrayList<>();
        while (iterator.hasNext()) {
            Scheduled scheduled = iterator.next();
            if (--scheduled.ticks <= 0) {
                // Due entries are collected and run after the loop, because a command that
                // schedules another delay adds to SCHEDULED and would break the live iterator.
                // Such new entries start counting on the next tick.
                due.add(scheduled);
                iterator.remove();
            }
        }

        for (Scheduled scheduled : due) {
            // Entries due in the same tick run in list order, which is the order they were
            // scheduled.
            server.m_129892_().m_230957_(sourceOf(server, scheduled), scheduled.command);
        }
    }

    private static CommandSourceStack sourceOf(MinecraftServer server, Scheduled scheduled) {
        ServerLevel level = null;
        // An unparsable dimension id gives null, and a dimension no longer present gives a null
        // level; both fall back to the overworld.
        ResourceLocation dimension = ResourceLocation.m_135820_(scheduled.dimension);
        if (dimension != null) {
            level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimension));
        }
        if (level == null) {
            level = server.m_129783_();
        }

        // Built from the server's own source, then given the stored level, position, rotation and
        // permission, so the server's own rights are replaced by the stored level.
        CommandSourceStack source = server.m_129893_().m_81327_(level)
                .m_81348_(new Vec3(scheduled.x, scheduled.y, scheduled.z))
                .m_81346_(new Vec2(scheduled.rotationX, scheduled.rotationY))
                .m_81325_(scheduled.permission)
                .m_81324_();

        Entity executor = findExecutor(server, scheduled.executor);
        // If the issuer can't be found, the command still runs at the stored position, just
        // without an entity.
        if (executor != null) {
            source = source.m_81329_(executor);
        }
        return source;
    }

    private static Entity findExecutor(MinecraftServer server, UUID id) {
        if (id == null) {
            return null;
        }
        // Online players are looked up first; then each level is searched, so a non-player issuer
        // is found in whichever dimension it now is in.
        ServerPlayer player = server.m_6846_().m_11259_(id);
        if (player != null) {
            return player;
        }
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(id);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }
}
