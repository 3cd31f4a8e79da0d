/* Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level implements net.minecraft.world.level.WorldGenLevel {
    /** getEntities(type, predicate): the level's entities of that type that pass. */
    @SuppressWarnings("unchecked")
    public <T extends net.minecraft.world.entity.Entity> java.util.List<? extends T> m_143280_(net.minecraft.world.entity.EntityType<T> type, java.util.function.Predicate<? super T> predicate) {
    java.util.List<T> found = new java.util.ArrayList<>();
    for (net.minecraft.world.entity.Entity entity : entities.values())
        if (entity.m_6095_() == type && predicate.test((T) entity))
            found.add((T) entity);
    return found;
    }

    private long dayTime;
    private int clearWeatherTime;
    private boolean raining;
    private boolean thundering;

    /** setDayTime */
    public void m_8615_(long time) {
        this.dayTime = time;
    }

    /** setWeatherParameters(clearTime, weatherTime, raining, thundering) */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        // The weatherTime argument is ignored here, while the game also sets the rain and thunder
        // times from it.
        this.clearWeatherTime = clearTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    private final net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager structureManager =
            new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager();

    /** getStructureManager */
    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager m_215082_() {
        return structureManager;
    }

    /** sendParticles: particles are not shown here; returns the number of players reached (none). */
    public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    return 0;
    }

    private final net.minecraft.server.MinecraftServer server;
    private final net.minecraft.world.level.storage.DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final java.util.Set<Long> forcedChunks = new java.util.HashSet<>();
    private net.minecraft.core.BlockPos sharedSpawn = new net.minecraft.core.BlockPos(0, 64, 0);

    /** A level of the server; its saved data lives in the dimension's {@code data} folder. */
    public ServerLevel(net.minecraft.server.MinecraftServer server, net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension) {
        super(dimension);
        this.server = server;
        net.minecraft.resources.ResourceLocation id = dimension.m_135782_();
        java.nio.file.Path root = server.m_129843_(net.minecraft.world.level.storage.LevelResource.f_78182_);
        java.nio.file.Path folder = dimension == f_46428_ ? root
                : root.resolve("dimensions").resolve(id.m_135827_()).resolve(id.m_135815_());
        this.dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage(folder.resolve("data").toFile());
    }

    /** getServer */
    @Override
    public net.minecraft.server.MinecraftServer m_7654_() {
        return server;
    }

    /** getLevel */
    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** getDataStorage */
    public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** getSharedSpawnPos */
    public net.minecraft.core.BlockPos m_220360_() {
        // Always 0, 64, 0 in this stub, since nothing here reassigns it, while the game takes the
        // spawn from the level's saved data.
        return sharedSpawn;
    }

    /** getChunkSource */
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    /** setChunkForced: whether the forced state changed. */
    public boolean m_8602_(int chunkX, int chunkZ, boolean forced) {
        long key = net.minecraft.world.level.ChunkPos.m_45589_(chunkX, chunkZ);
        // Only this set of packed positions changes here; the game also adds or removes a
        // forced-chunk ticket and saves the forced chunks.
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    /** areEntitiesLoaded: a stand-in level keeps every chunk loaded. */
    public boolean m_143319_(long chunkPos) {
        return true;
    }

    public Iterable<net.minecraft.world.entity.Entity> m_8583_() {
        return java.util.List.copyOf(entities.values());
    }

    /** sendParticles to one player: particles on screen do nothing in the stand-in. */
    public <T extends net.minecraft.core.particles.ParticleOptions> boolean m_8624_(ServerPlayer player, T type, boolean force, double x, double y, double z,
            int count, double dx, double dy, double dz, double speed) {
        return false;
    }

    /** destroyBlock: the block becomes air. */
    public boolean m_46961_(net.minecraft.core.BlockPos pos, boolean drop) {
        // The drop argument is ignored, so no items fall and no break particles or sound follow,
        // unlike the game.
        return !this.m_8055_(pos).m_60795_() && this.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
    }

    public net.minecraft.world.entity.Entity m_8791_(java.util.UUID uuid) {
        for (net.minecraft.world.entity.Entity e : entities.values())
            if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    @Override
    public java.util.List<ServerPlayer> m_6907_() {
        return entities.values().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

}
