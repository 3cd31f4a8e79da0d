/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The overridable behaviour of a block, with the game's defaults. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    /** Forge: the block's sound set at a place (the one its properties give; stone when none is set). */
    public SoundType getSoundType(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.LevelReader level,
            net.minecraft.core.BlockPos pos, net.minecraft.world.entity.Entity entity) {
        return properties.soundType == null ? SoundType.f_56742_ : properties.soundType;
    }

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** getShape: a full cube by default. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** getCollisionShape: the outline shape, or nothing for blocks without collision. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    /** updateShape: the state after a neighbour on that side changed. */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /** onRemove: the block entity goes when the block itself changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_()))
            level.m_46747_(pos);
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, net.minecraft.world.level.block.Block neighbour, BlockPos neighbourPos, boolean movedByPiston) {
    }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** tick: a scheduled block tick. */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** canSurvive */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** getFluidState: none by default. */
    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    /** getSignal: the redstone signal sent toward a side; none by default. */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    /** hasAnalogOutputSignal */
    public boolean m_7278_(BlockState state) {
        return false;
    }

    /** getAnalogOutputSignal */
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    /** skipRendering */
    public boolean m_6104_(BlockState state, BlockState neighbour, Direction direction) {
        return false;
    }

    /** isPathfindable: land and air paths pass where the collision shape is not a full face below. */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        if (type == PathComputationType.WATER)
            return state.m_60819_().m_76152_() == Fluids.f_76193_;
        return !state.m_60742_(level, pos, CollisionContext.m_82749_()).isFaceFull(Direction.UP);
    }

    /** getDrops: loot tables are not run here, so nothing drops by default. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        return List.of();
    }

    public static class Properties {
        boolean hasCollision = true;
        float destroyTime;
        float explosionResistance;
        MapColor mapColor;
        SoundType soundType;
        PushReaction pushReaction;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean replaceable;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            return this;
        }

        /** replaceable: placing a block here replaces this one */
        public Properties m_280170_() {
            this.replaceable = true;
            return this;
        }

        /** noOcclusion (rendering only) */
        public Properties m_60955_() {
            return this;
        }

        /** instabreak */
        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        /** strength(both) */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        /** pushReaction */
        public Properties m_278166_(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        /** A flag for shape caching, read by rendering only. */
        public Properties m_60988_() {
            return this;
        }

        /** A flag for loot or drop handling; loot tables are not run here. */
        public Properties m_222994_() {
            return this;
        }

        /** isValidSpawn; mob spawning is not run here. */
        public Properties m_60922_(StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> predicate) {
            return this;
        }

        /** isRedstoneConductor; redstone is not run here. */
        public Properties m_60924_(StatePredicate predicate) {
            return this;
        }

        /** isSuffocating; suffocation is not run here. */
        public Properties m_60960_(StatePredicate predicate) {
            return this;
        }

        /** isViewBlocking (rendering only) */
        public Properties m_60971_(StatePredicate predicate) {
            return this;
        }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos);
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, A argument);
    }
}
