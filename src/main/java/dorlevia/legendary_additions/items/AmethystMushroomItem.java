/*
 * Places an amethyst mushroom against the clicked face. It places a bark mushroom facing outward
 * on the side of a supporting block, or a randomly chosen ground variant on top of a block. Each
 * failed check returns PASS so that other handling can proceed. Placement, sound and item use
 * happen only on the server.
 */
package dorlevia.legendary_additions.items;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.blocks.AmethystBarkMushroomBlock;
import dorlevia.legendary_additions.blocks.AmethystMushroomBlock;
import dorlevia.legendary_additions.registry.BlockRegistry;

public class AmethystMushroomItem extends Item {

    public AmethystMushroomItem(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        BlockState clickedState = level.m_8055_(clickedPos);
        Direction face = context.m_43719_();
        BlockPos placePos = clickedPos.m_121945_(face);
        // The target is the neighbour on the clicked face, and it must be replaceable, for example
        // air.
        if (!level.m_8055_(placePos).m_60629_(new BlockPlaceContext(context))) {
            return InteractionResult.PASS;
        }

        BlockState result = null;
        // Side placement needs a horizontal face. Clicking the top of a support block falls
        // through to the variant branch instead.
        if (AmethystBarkMushroomBlock.isSupport(clickedState) && face.m_122434_().m_122479_()) {
            result = BlockRegistry.AMETHYST_BARK_MUSHROOM.get().m_49966_()
                    .m_61124_(AmethystBarkMushroomBlock.f_54117_, face);
        } else if (face == Direction.UP) {
            List<Block> variants = AmethystMushroomBlock.variants();
            // Picks uniformly. With three variants, nextInt(3) yields index 0, 1 or 2.
            result = variants.get(level.m_213780_().m_188503_(variants.size())).m_49966_();
        }

        // result stays null for bottom-face clicks and for side clicks on non-support blocks. A
        // chosen state that cannot survive at the target also passes.
        if (result == null || !result.m_60710_(level, placePos)) {
            return InteractionResult.PASS;
        }

        if (!level.f_46443_) {
            level.m_7731_(placePos, result, 3);
            SoundType sound = result.getSoundType(level, placePos, context.m_43723_());
            level.m_5594_(null, placePos, sound.m_56777_(), SoundSource.BLOCKS,
                    (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);
            Player player = context.m_43723_();
            ItemStack stack = context.m_43722_();
            // A null player, or a player without instant build, uses up one item.
            if (player == null || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
