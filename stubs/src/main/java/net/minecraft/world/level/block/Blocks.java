/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The game's blocks that the mod names. */
public class Blocks {
    /** COBWEB */
    public static final Block f_50033_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
    /** SCAFFOLDING */
    public static final Block f_50616_ = new Block(BlockBehaviour.Properties.m_284310_());
    /** POWDER_SNOW */
    public static final Block f_152499_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
    /** AIR */
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos,
                net.minecraft.world.phys.shapes.CollisionContext context) {
            return Shapes.m_83040_();
        }
    };
    /** VOID_AIR: air outside the world, and a structure's "keep what is there" marker. */
    public static final Block f_50454_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos,
                net.minecraft.world.phys.shapes.CollisionContext context) {
            return Shapes.m_83040_();
        }
    };
    /** WATER (the still source block) */
    public static final Block f_49990_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_()) {
        // A plain Block, not the game's LiquidBlock, so checks for that class never match this
        // water.
        @Override
        public VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos,
                net.minecraft.world.phys.shapes.CollisionContext context) {
            return Shapes.m_83040_();
        }

        @Override
        public FluidState m_5888_(BlockState state) {
            // Always the source state; the game's water block has a LEVEL property whose levels 1
            // to 15 give flowing states.
            return Fluids.f_76193_.m_76145_();
        }
    };
    /** MOSS_BLOCK */
    public static final Block f_152544_ = new Block(BlockBehaviour.Properties.m_284310_());
    /** MYCELIUM */
    public static final Block f_50195_ = new Block(BlockBehaviour.Properties.m_284310_());
    /** JUKEBOX */
    public static final Block f_50131_ = new Block(BlockBehaviour.Properties.m_284310_());
    /** DIRT */
    public static final Block f_50493_ = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F));
}
