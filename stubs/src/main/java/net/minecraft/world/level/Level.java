/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

public class Level implements LevelAccessor {
    /** getBiome: no world generation, so every position lies in plains. */
    public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> m_204166_(net.minecraft.core.BlockPos pos) {
        return new net.minecraft.core.Holder.Reference<>(net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256952_,
                new net.minecraft.resources.ResourceLocation("plains")), new net.minecraft.world.level.biome.Biome());
    }

    /** isOutsideBuildHeight */
    public boolean m_151570_(net.minecraft.core.BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    /** broadcastEntityEvent: tells clients to play an entity's animation; nothing is drawn here. */
    public void m_7605_(net.minecraft.world.entity.Entity entity, byte event) {
    }

    /** getMinBuildHeight */
    public int m_141937_() {
        return -64;
    }

    /** setBlockEntity */
    public void m_151523_(net.minecraft.world.level.block.entity.BlockEntity blockEntity) {
        setBlockEntity(blockEntity);
    }

    /** levelEvent: sounds and particles of a world event; nothing is shown here. */
    public void m_5898_(net.minecraft.world.entity.player.Player except, int type, net.minecraft.core.BlockPos pos, int data) {
    }

    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();

    /** playSound: audio does nothing in the stand-in. */
    public void m_6263_(net.minecraft.world.entity.player.Player except, double x, double y, double z, net.minecraft.sounds.SoundEvent sound,
            net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    public net.minecraft.world.damagesource.DamageSources m_269111_() {
        return damageSources;
    }

    /** OVERWORLD */
    public static final net.minecraft.resources.ResourceKey<Level> f_46428_ = net.minecraft.resources.ResourceKey.m_135785_(
            net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation("overworld"));

    private final net.minecraft.resources.ResourceKey<Level> dimension;
    private final net.minecraft.world.level.border.WorldBorder worldBorder = new net.minecraft.world.level.border.WorldBorder();

    public Level() {
        this(f_46428_);
    }

    public Level(net.minecraft.resources.ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    /** dimension */
    public net.minecraft.resources.ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getRandom */
    public net.minecraft.util.RandomSource m_213780_() {
        return f_46441_;
    }

    /** getWorldBorder */
    public net.minecraft.world.level.border.WorldBorder m_6857_() {
        return worldBorder;
    }

    /** getServer: none on a client level. */
    public net.minecraft.server.MinecraftServer m_7654_() {
        return null;
    }

    /** addAlwaysVisibleParticle: particles are not shown here. */
    public void m_6493_(net.minecraft.core.particles.ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** playLocalSound: audio does nothing here. */
    public void m_7785_(double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source,
            float volume, float pitch, boolean distanceDelay) {
    }

    /** holderLookup: the entries of the Forge registry of that name. */
    @SuppressWarnings("unchecked")
    public <T> net.minecraft.core.HolderLookup<T> m_246945_(net.minecraft.resources.ResourceKey<? extends net.minecraft.core.Registry<? extends T>> key) {
        net.minecraftforge.registries.IForgeRegistry<T> registry = (net.minecraftforge.registries.IForgeRegistry<T>)
                net.minecraftforge.registries.ForgeRegistry.REGISTRIES.get(key.m_135782_());
        return id -> java.util.Optional.ofNullable(registry == null ? null : registry.getValue(id));
    }

    /** getCurrentDifficultyAt */
    public net.minecraft.world.DifficultyInstance m_6436_(net.minecraft.core.BlockPos pos) {
        return new net.minecraft.world.DifficultyInstance(m_46791_());
    }

    /**
     * getNearestPlayer: the closest player within the distance (any distance when negative);
     * spectators never count, creative players only when {@code creative} is false.
     */
    public net.minecraft.world.entity.player.Player m_45924_(double x, double y, double z, double distance, boolean creative) {
        net.minecraft.world.entity.player.Player nearest = null;
        double best = -1;
        for (net.minecraft.world.entity.player.Player player : m_6907_()) {
            if (player.m_5833_() || creative && player.m_7500_())
                continue;
            double d = player.m_20275_(x, y, z);
            if ((distance < 0 || d < distance * distance) && (best < 0 || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    // ── Blocks: states and block entities kept in maps (positions not in the map hold air). ──
    private static final net.minecraft.core.Direction[] UPDATE_ORDER = {net.minecraft.core.Direction.WEST, net.minecraft.core.Direction.EAST,
            net.minecraft.core.Direction.DOWN, net.minecraft.core.Direction.UP, net.minecraft.core.Direction.NORTH, net.minecraft.core.Direction.SOUTH};
    private static final net.minecraft.core.Direction[] SHAPE_ORDER = {net.minecraft.core.Direction.WEST, net.minecraft.core.Direction.EAST,
            net.minecraft.core.Direction.NORTH, net.minecraft.core.Direction.SOUTH, net.minecraft.core.Direction.DOWN, net.minecraft.core.Direction.UP};
    /** random */
    public final net.minecraft.util.RandomSource f_46441_ = net.minecraft.util.RandomSource.m_216327_();
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> blockStates = new java.util.HashMap<>();
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> blockEntities = new java.util.HashMap<>();
    private final java.util.List<ScheduledTick> scheduledTicks = new java.util.ArrayList<>();
    private long gameTime;

    private record ScheduledTick(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block, long due) {
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    @Override
    public net.minecraft.world.level.block.state.BlockState m_8055_(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = blockStates.get(pos);
        return state != null ? state : net.minecraft.world.level.block.Blocks.f_50016_.m_49966_();
    }

    @Override
    public net.minecraft.world.level.block.entity.BlockEntity m_7702_(net.minecraft.core.BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** getChunk: the column's block entities as they stand now. */
    public net.minecraft.world.level.chunk.LevelChunk m_6325_(int chunkX, int chunkZ) {
        java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> inChunk = new java.util.HashMap<>();
        blockEntities.forEach((pos, blockEntity) -> {
            if (pos.m_123341_() >> 4 == chunkX && pos.m_123343_() >> 4 == chunkZ) inChunk.put(pos, blockEntity);
        });
        return new net.minecraft.world.level.chunk.LevelChunk(inChunk);
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** removeBlock: the position gets the block form of its fluid (air without one). */
    public boolean m_7471_(net.minecraft.core.BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    /** Forge: while an item is used on a block, the state each changed position had before (else null). */
    public java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> capturedBlockSnapshots;

    /**
     * setBlock in the game's order: onRemove of the old state, onPlace of the new one (both on the
     * server), block-entity creation, then by flags: 2 sends the change, 1 updates the neighbours,
     * and without 16 the neighbours' shapes are updated (a neighbour that turns to air is removed).
     */
    @Override
    public boolean m_7731_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    private boolean setBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags, int recursionLeft) {
        pos = new net.minecraft.core.BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        net.minecraft.world.level.block.state.BlockState old = m_8055_(pos);
        if (old == state)
            return false;
        if (capturedBlockSnapshots != null)
            capturedBlockSnapshots.putIfAbsent(pos, old);
        boolean moving = (flags & 64) != 0;
        if (state.m_60734_() == net.minecraft.world.level.block.Blocks.f_50016_)
            blockStates.remove(pos);
        else
            blockStates.put(pos, state);
        if (!f_46443_)
            old.m_60753_(this, pos, state, moving);
        else if (!old.m_60713_(state.m_60734_()))
            m_46747_(pos);
        if (m_8055_(pos) != state)
            return true;
        if (!f_46443_)
            state.m_60696_(this, pos, old, moving);
        if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
            net.minecraft.world.level.block.entity.BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null)
                    setBlockEntity(blockEntity);
            } else {
                blockEntity.m_155250_(state);
            }
        }
        if ((flags & 2) != 0)
            m_7260_(pos, old, state, flags);
        // Forge: a cancelled NeighborNotifyEvent keeps the neighbours unnotified.
        if ((flags & 1) != 0 && !f_46443_ && !net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(
                new net.minecraftforge.event.level.BlockEvent.NeighborNotifyEvent(this, pos, state))) {
            for (net.minecraft.core.Direction direction : UPDATE_ORDER) {
                net.minecraft.core.BlockPos neighbour = pos.m_121945_(direction);
                m_8055_(neighbour).m_60690_(this, neighbour, state.m_60734_(), pos, false);
            }
        }
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (net.minecraft.core.Direction direction : SHAPE_ORDER) {
                net.minecraft.core.BlockPos neighbourPos = pos.m_121945_(direction);
                net.minecraft.world.level.block.state.BlockState neighbour = m_8055_(neighbourPos);
                net.minecraft.world.level.block.state.BlockState updated = neighbour.m_60728_(direction.m_122424_(), state, this, neighbourPos, pos);
                if (updated != neighbour)
                    setBlock(neighbourPos, updated, updated.m_60795_() ? 3 : flags & ~33, recursionLeft - 1);
            }
        }
        return true;
    }

    /** Puts a block entity at its position, tied to this level, and runs its onLoad. */
    public void setBlockEntity(net.minecraft.world.level.block.entity.BlockEntity blockEntity) {
        net.minecraft.world.level.block.entity.BlockEntity previous = blockEntities.put(blockEntity.m_58899_(), blockEntity);
        if (previous != null && previous != blockEntity)
            previous.m_7651_();
        blockEntity.m_142339_(this);
        blockEntity.onLoad();
    }

    /** removeBlockEntity */
    public void m_46747_(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.block.entity.BlockEntity removed = blockEntities.remove(pos);
        if (removed != null)
            removed.m_7651_();
    }

    /** sendBlockUpdated: tells clients of a block change; a plain level has no one to tell. */
    public void m_7260_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState oldState,
            net.minecraft.world.level.block.state.BlockState newState, int flags) {
    }

    /** hasNeighborSignal: some neighbour sends a redstone signal into this position. */
    public boolean m_276867_(net.minecraft.core.BlockPos pos) {
        for (net.minecraft.core.Direction direction : net.minecraft.core.Direction.values()) {
            net.minecraft.core.BlockPos neighbour = pos.m_121945_(direction);
            if (m_8055_(neighbour).m_60746_(this, neighbour, direction) > 0)
                return true;
        }
        return false;
    }

    @Override
    public void m_186460_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /**
     * One game tick of block work, for the level's tick: the game time advances, due block ticks
     * run (server side, only while that block is still there), then every block entity whose
     * block hands out a ticker for it is ticked.
     */
    public void tickBlocks() {
        gameTime++;
        if (!f_46443_ && this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            java.util.List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due() <= gameTime).toList();
            scheduledTicks.removeAll(due);
            for (ScheduledTick tick : due) {
                net.minecraft.world.level.block.state.BlockState state = m_8055_(tick.pos());
                if (state.m_60713_(tick.block()))
                    state.m_60734_().m_213897_(state, serverLevel, tick.pos(), f_46441_);
            }
        }
        for (net.minecraft.world.level.block.entity.BlockEntity blockEntity : java.util.List.copyOf(blockEntities.values()))
            if (!blockEntity.m_58901_())
                tickBlockEntity(blockEntity);
    }

    @SuppressWarnings("unchecked")
    private <T extends net.minecraft.world.level.block.entity.BlockEntity> void tickBlockEntity(T blockEntity) {
        net.minecraft.world.level.block.state.BlockState state = m_8055_(blockEntity.m_58899_());
        if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
            net.minecraft.world.level.block.entity.BlockEntityTicker<T> ticker = entityBlock.m_142354_(this, state,
                    (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.m_58903_());
            if (ticker != null)
                ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
    }


    public boolean f_46443_;
    /** The level's entities (players included) by entity id. */
    public final java.util.Map<Integer, net.minecraft.world.entity.Entity> entities = new java.util.LinkedHashMap<>();

    private final net.minecraft.world.Difficulty difficulty = net.minecraft.world.Difficulty.NORMAL;

    /** getDifficulty: a new world's default. */
    public net.minecraft.world.Difficulty m_46791_() {
        return difficulty;
    }

    /** levelEvent: its sounds and particles do nothing in the stand-in. */
    public void m_46796_(int type, net.minecraft.core.BlockPos pos, int data) {
    }

    /** isLoaded: every chunk of a stand-in level is kept, so any position within the build height. */
    public boolean m_46749_(net.minecraft.core.BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
    }

    /** getMaxBuildHeight */
    public int m_151558_() {
        return 320;
    }

    /** noCollision: collision does nothing in the stand-in. */
    public boolean m_45756_(net.minecraft.world.entity.Entity entity, net.minecraft.world.phys.AABB box) {
        return true;
    }

    /** clip: physics does nothing in the stand-in, so a ray hits no block. */
    public net.minecraft.world.phys.BlockHitResult m_45547_(ClipContext context) {
        return net.minecraft.world.phys.BlockHitResult.m_82426_(context.to(), net.minecraft.core.Direction.UP,
                net.minecraft.core.BlockPos.m_274446_(context.to()));
    }

    /** updateNeighbourForOutputSignal: comparators do nothing in the stand-in. */
    public void m_46717_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block) {
    }

    /** playSound at a block: audio does nothing in the stand-in. */
    public void m_5594_(net.minecraft.world.entity.player.Player except, net.minecraft.core.BlockPos pos, net.minecraft.sounds.SoundEvent sound,
            net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** playSound from an entity: audio does nothing in the stand-in. */
    public void m_6269_(net.minecraft.world.entity.player.Player except, net.minecraft.world.entity.Entity entity, net.minecraft.sounds.SoundEvent sound,
            net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** addParticle: particles on screen do nothing in the stand-in. */
    public void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** addFreshEntity: unless Forge's EntityJoinLevelEvent is cancelled. */
    public boolean m_7967_(net.minecraft.world.entity.Entity entity) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this, false)))
            return false;
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** Takes the entity out of this level, and Forge posts EntityLeaveLevelEvent (removal, change of dimension, logout). */
    public void leave(net.minecraft.world.entity.Entity entity) {
        if (entities.remove(entity.m_19879_()) != null)
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityLeaveLevelEvent(entity, this));
    }

    public java.util.List<net.minecraft.world.entity.Entity> m_6249_(net.minecraft.world.entity.Entity except, net.minecraft.world.phys.AABB box,
            java.util.function.Predicate<? super net.minecraft.world.entity.Entity> filter) {
        java.util.List<net.minecraft.world.entity.Entity> found = m_6443_(net.minecraft.world.entity.Entity.class, box, filter);
        found.remove(except);
        return found;
    }

    public <T extends net.minecraft.world.entity.Entity> java.util.List<T> m_45976_(Class<T> type, net.minecraft.world.phys.AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public <T extends net.minecraft.world.entity.Entity> java.util.List<T> m_6443_(Class<T> type, net.minecraft.world.phys.AABB box,
            java.util.function.Predicate<? super T> filter) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (net.minecraft.world.entity.Entity e : java.util.List.copyOf(entities.values()))
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
                found.add(type.cast(e));
        return found;
    }

    public java.util.List<? extends net.minecraft.world.entity.player.Player> m_6907_() {
        return entities.values().stream().filter(e -> e instanceof net.minecraft.world.entity.player.Player)
                .map(e -> (net.minecraft.world.entity.player.Player) e).toList();
    }

}
