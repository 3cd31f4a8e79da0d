/*
 * Implements a flat, placed note that stores its text in a NoteBlockEntity and shows it to players
 * through a screen opened by a network message. Placement records the facing, a random VARIANT,
 * and whether the placer passed m_7500_, which is stored in CREATIVE. Using paper on the note
 * later forces CREATIVE on. A server-side interaction decides whether the player may edit, sends
 * the note text, and marks the entity opened, which stops the particle effect in m_214162_. The
 * block needs a supporting face below it and becomes another block's default state when that
 * support is lost.
 */
package dorlevia.legendary_additions.blocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.network.packets.OpenNoteScreenMessage;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;

public class NoteBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Set at placement from the placer and forced on by paper. When it is true, only players
     * passing m_7500_ can store or edit the note.
     */
    public static final BooleanProperty CREATIVE = BooleanProperty.m_61465_("creative");
    /**
     * Takes four values, 0 to 3, chosen at random on placement; nothing in this class reads it
     * back.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 3);

    /**
     * Spans x 2 to 14, y 0 to 1 and z 1 to 15 in the coordinates Block.m_49796_ takes, giving a
     * thin slab that m_5940_ returns.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2.0, 0.0, 1.0, 14.0, 1.0, 15.0);

    public NoteBlock(Properties properties) {
        super(properties);
        this.m_49959_((this.f_49792_.m_61090_())
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(CREATIVE, false)
                .m_61124_(VARIANT, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, CREATIVE, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // A placement context without a player always yields a non-creative note.
        boolean creative = ctx.m_43723_() != null && ctx.m_43723_().m_7500_();
        // The variant is drawn from the level's random source with bound 4, which matches
        // VARIANT's range of 0 to 3.
        return this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(CREATIVE, creative)
                .m_61124_(VARIANT, ctx.m_43725_().f_46441_.m_188503_(4));
    }

    // Unread notes emit enchant particles
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        BlockEntity blockEntity = level.m_7702_(pos);
        // Only unread notes get particles; once m_6227_ calls setOpened(true), the effect stops
        // for that block.
        if (blockEntity instanceof NoteBlockEntity note && !note.isOpened()) {
            // Particles start at the horizontal centre of the block, 0.2 above its base.
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 0.2;
            double z = pos.m_123343_() + 0.5;

            for (int i = 0; i < 3; i++) {
                // Each horizontal velocity is centred on zero. A random value of 0.9 gives (0.9 −
                // 0.5) × 0.5 = 0.2, and 0.1 gives −0.2. The vertical part below is never negative
                // for non-negative draws; for example, 0.5 × 0.4 = 0.2.
                double vx = (random.m_188500_() - 0.5) * 0.5;
                double vy = random.m_188500_() * 0.4;
                double vz = (random.m_188500_() - 0.5) * 0.5;
                level.m_7106_(ParticleTypeRegistry.SHORT_ENCHANT.get(), x, y, z, vx, vy, vz);
            }
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The block can stay only where the state below passes the m_60783_ check for its upward
        // face.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState other, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
        // Only a change below this block triggers the support check; any other neighbour change
        // goes to the superclass.
        if (dir == Direction.DOWN && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, dir, other, level, pos, otherPos);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext ctx) {
        // Returns Shapes.m_83040_() here while m_5940_ returns SHAPE, so the two shape queries
        // give different results.
        return Shapes.m_83040_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Using paper on the note locks it as a creative note
        if (player.m_21120_(hand).m_150930_(Items.f_42751_)) {
            // The state change is written only when level.f_46443_ is false, using update flag 3.
            // Returning early means paper never opens the screen.
            if (!level.f_46443_) {
                level.m_7731_(pos, state.m_61124_(CREATIVE, true), 3);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof NoteBlockEntity note) {
                // A non-creative note can be stored by anyone; a creative one only by players
                // passing m_7500_.
                boolean canStorage = !state.m_61143_(CREATIVE) || player.m_7500_();
                // Editing also needs either m_6144_ or an empty note. For example, a non-creative
                // note holding text opens read-only for a player failing m_6144_, while the same
                // note opens editable when it is empty.
                boolean canEdit = canStorage && (player.m_6144_() || note.getNote().isEmpty());
                OpenNoteScreenMessage.sendTo(serverPlayer, pos, note.getNote(), canEdit);
                // Players passing m_7500_ read the note without marking it opened, so its
                // particles keep running.
                if (!player.m_7500_()) {
                    if (!note.isOpened()) {
                        note.setOpened(true);
                    }
                }
            }
        }
        // Both the client and the server path return the result derived from level.f_46443_,
        // whether or not a screen was sent.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_5871_(ItemStack stack, BlockGetter getter, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_("tooltip.legendary_additions.note.line1")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.legendary_additions.note.line2")
                .m_130940_(ChatFormatting.GRAY));
        // The two translated gray lines are added before anything the superclass appends.
        super.m_5871_(stack, getter, tooltip, flagIn);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed note gets its own entity, which holds the text and the opened flag that the
        // methods above read.
        return new NoteBlockEntity(pos, state);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring turns the whole state by the Rotation the mirror gives for the current facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
