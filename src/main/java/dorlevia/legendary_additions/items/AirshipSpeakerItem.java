/*
 * Places a speaker by replacing the clicked block in place and giving the replaced state to the
 * new block entity as its mimic. If canAttachTo rejects the clicked block, placement falls back to
 * the ordinary block-item behaviour. All world changes run on the server, and the client only
 * reports success.
 */
package dorlevia.legendary_additions.items;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.blockentities.AirshipSpeakerBlockEntity;
import dorlevia.legendary_additions.blocks.AirshipSpeakerBlock;

/**
 * The Airship Speaker: placed onto an existing block, replacing it and copying that
 * block's appearance. On blocks it cannot attach to it is placed like a normal block.
 */
public class AirshipSpeakerItem extends BlockItem {

    public AirshipSpeakerItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    @NotNull
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        BlockState clicked = level.m_8055_(clickedPos);

        if (!AirshipSpeakerBlock.canAttachTo(clicked)) {
            return super.m_6225_(context);
        }

        Player player = context.m_43723_();
        // The player's direction is reversed so that the speaker faces the player. With no player
        // it faces north.
        Direction facing = player != null ? player.m_6350_().m_122424_() : Direction.NORTH;

        if (!level.f_46443_) {
            // Waterlogged only when the replaced block's fluid is water, so a submerged block
            // keeps its water.
            BlockState placed = this.m_40614_().m_49966_()
                    .m_61124_(AirshipSpeakerBlock.f_54117_, facing)
                    .m_61124_(AirshipSpeakerBlock.WATERLOGGED, clicked.m_60819_().m_76152_() == Fluids.f_76193_);
            // Flag 3 notifies neighbours and sends the change to clients.
            level.m_7731_(clickedPos, placed, 3);

            // Looked up after setBlock, because the block entity exists only once the new state is
            // placed.
            BlockEntity blockEntity = level.m_7702_(clickedPos);
            if (blockEntity instanceof AirshipSpeakerBlockEntity speaker) {
                speaker.setMimic(clicked);
            }

            SoundType sound = placed.getSoundType(level, clickedPos, player);
            // Volume is moved halfway towards 1 and pitch is scaled by 0.8. For example, volume
            // 1.0 and pitch 1.0 give 1.0 and 0.8.
            level.m_5594_(null, clickedPos, sound.m_56777_(),
                    SoundSource.BLOCKS,
                    (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);

            ItemStack stack = context.m_43722_();
            // Players with instant build keep the item. A null player still uses one.
            if (player == null || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }
}
