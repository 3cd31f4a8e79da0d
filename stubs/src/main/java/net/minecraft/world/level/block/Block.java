/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements net.minecraft.world.level.ItemLike {
    /** BLOCK_STATE_REGISTRY */
    public static final net.minecraft.core.IdMapper<BlockState> f_49791_ = new net.minecraft.core.IdMapper<>();

    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** asItem: the registered item that places this block (null when there is none). */
    @Override
    public net.minecraft.world.item.Item m_5456_() {
        for (net.minecraft.world.item.Item item : net.minecraftforge.registries.ForgeRegistries.ITEMS)
            if (item instanceof net.minecraft.world.item.BlockItem blockItem && blockItem.m_40614_() == this)
                return blockItem;
        return null;
    }

    /** box: a shape from coordinates in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    /** isExceptionForConnection: none of the blocks the game excepts (leaves, barrier, pumpkins, shulker boxes) exists here. */
    public static boolean m_152463_(BlockState state) {
        return false;
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getStateDefinition */
    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** animateTick (client effects) */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** appendHoverText */
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getCloneItemStack */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    /** playerWillDestroy: break effects only. */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /** popExperience: drops that much XP as orbs at the block's centre. */
    protected void m_49805_(ServerLevel level, BlockPos pos, int amount) {
        ExperienceOrb.m_147082_(level, Vec3.m_82512_(pos), amount);
    }

    /** propagatesSkylightDown (lighting is not computed here) */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    /** Forge: breaking by a player puts the fluid's block form in its place. */
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        m_5707_(level, pos, state, player);
        return level.m_7731_(pos, fluid.m_76188_(), level.f_46443_ ? 11 : 3);
    }
}
