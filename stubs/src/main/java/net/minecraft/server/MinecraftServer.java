/* Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * A server over one world folder: its levels by dimension key (the overworld first), players, commands,
 * game rules and the tasks queued for its thread.
 */
public class MinecraftServer implements Executor, CommandSource {
    private final Path worldFolder;
    private final boolean dedicated;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final GameRules gameRules = new GameRules();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final long[] tickTimes = new long[100];
    private int tickCount;

    /** The game rules saved in the world's level.dat are read back. */
    public MinecraftServer(Path worldFolder, boolean dedicated) {
        this.worldFolder = worldFolder;
        this.dedicated = dedicated;
        java.io.File levelDat = worldFolder.resolve("level.dat").toFile();
        if (levelDat.exists()) {
            try {
                gameRules.load(net.minecraft.nbt.NbtIo.m_128937_(levelDat).m_128469_("Data").m_128469_("GameRules"));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException("Could not read " + levelDat, e);
            }
        }
    }

    /** The host adds each level at start, the overworld first. */
    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    /** getWorldPath */
    public Path m_129843_(LevelResource resource) {
        return worldFolder.resolve(resource.m_78187_()).normalize();
    }

    /** getWorldData */
    public WorldData m_129910_() {
        return () -> worldFolder.toAbsolutePath().normalize().getFileName().toString();
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** levelKeys */
    public Set<ResourceKey<Level>> m_129784_() {
        return levels.keySet();
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getPlayerCount */
    public int m_7416_() {
        return playerList.m_11314_().size();
    }

    /** isDedicatedServer */
    public boolean m_6982_() {
        return dedicated;
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** getGameRules */
    public GameRules m_129900_() {
        return gameRules;
    }

    /** createCommandSourceStack: the console, at the overworld spawn with permission 4. */
    public CommandSourceStack m_129893_() {
        ServerLevel overworld = m_129783_();
        return new CommandSourceStack(this, Vec3.m_82528_(overworld.m_220360_()), Vec2.f_82462_, overworld, 4,
                "Server", Component.m_237113_("Server"), this, null);
    }

    /** sendSystemMessage: console output. */
    @Override
    public void m_213846_(Component message) {
        System.out.println("[Server] " + message.getString());
    }

    /** getAverageTickTime in milliseconds, over the last 100 ticks. */
    public float m_129903_() {
        int count = Math.min(tickCount, tickTimes.length);
        if (count == 0) return 0.0F;
        long total = 0;
        for (int i = 0; i < count; i++) total += tickTimes[i];
        return total / (float) count / 1.0E6F;
    }

    /** Queues the task for the server thread, as during packet handling. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks; the host calls it every tick. */
    public void runQueuedTasks() {
        for (Runnable task; (task = tasks.poll()) != null; )
            task.run();
    }

    /** Stand-in for one server tick: the queued tasks, then the tick's body; the time taken is recorded. */
    public void tickServer(Runnable body) {
        long start = System.nanoTime();
        runQueuedTasks();
        body.run();
        tickTimes[tickCount++ % tickTimes.length] = System.nanoTime() - start;
    }

    /** Stand-in for the world save: the game rules to level.dat and every level's saved data to its data folder. */
    public void saveAll() {
        net.minecraft.nbt.CompoundTag data = new net.minecraft.nbt.CompoundTag();
        data.m_128365_("GameRules", gameRules.m_46163_());
        data.m_128359_("LevelName", m_129910_().m_5462_());
        net.minecraft.nbt.CompoundTag root = new net.minecraft.nbt.CompoundTag();
        root.m_128365_("Data", data);
        try {
            java.nio.file.Files.createDirectories(worldFolder);
            net.minecraft.nbt.NbtIo.m_128944_(root, worldFolder.resolve("level.dat").toFile());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException("Could not write level.dat", e);
        }
        for (ServerLevel level : levels.values()) level.m_8895_().m_78151_();
    }
}
