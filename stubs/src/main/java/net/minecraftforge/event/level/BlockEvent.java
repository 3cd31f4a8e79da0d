/* Stand-in for Forge 47's net.minecraftforge.event.level.BlockEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    /** Fired before a player breaks a block; canceling keeps the block. */
    public static class BreakEvent extends BlockEvent {
        /**
         * Lacks Forge's experience to drop and its getter and setter.
         */
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }

    /** Fired after an entity placed a block; canceling takes the placement back. */
    public static class EntityPlaceEvent extends BlockEvent {
        /**
         * Unlike Forge's, built without a block snapshot and has no placed-against state.
         */
        private final Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placed, Entity entity) {
            super(level, pos, placed);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }

        public BlockState getPlacedBlock() { return getState(); }
    }

    /**
     * Lacks Forge's fall distance and trampling entity.
     */
    public static class FarmlandTrampleEvent extends BlockEvent {
        public FarmlandTrampleEvent(Level level, BlockPos pos, BlockState state) { super(level, pos, state); }
    }

    /** A fluid is about to set newState at pos; the block that stood there is the original. */
    public static class FluidPlaceBlockEvent extends BlockEvent {
        /**
         * Lacks Forge's liquid position.
         */
        private final BlockState origState;
        private BlockState newState;

        public FluidPlaceBlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
            super(level, pos, state);
            this.newState = state;
            this.origState = level.m_8055_(pos);
        }

        public BlockState getNewState() { return newState; }

        public void setNewState(BlockState state) { newState = state; }

        public BlockState getOriginalState() { return origState; }
    }

    /**
     * Lacks Forge's notified sides and forced redstone update flag.
     */
    public static class NeighborNotifyEvent extends BlockEvent {
        public NeighborNotifyEvent(Level level, BlockPos pos, BlockState state) { super(level, pos, state); }
    }
}
