package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.registry.BlockRegistry;

class NoteBlockTest {
    @Test
    void debugStickLocksTheNoteWithoutOpeningIt() {
        BlockTestWorld world = new BlockTestWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.place(pos, BlockRegistry.NOTE.get().m_49966_());
        ServerPlayer player = world.player(0.5, 64, 1.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42751_));

        assertEquals(InteractionResult.CONSUME, world.use(pos, player));
        assertTrue(world.level.m_8055_(pos).m_61143_(NoteBlock.CREATIVE));
        assertFalse(((NoteBlockEntity) world.level.m_7702_(pos)).isOpened());
    }
}
