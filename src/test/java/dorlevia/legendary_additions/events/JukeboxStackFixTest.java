package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JukeboxStackFixTest {
    @TempDir
    Path folder;

    @Test
    void aJukeboxKeepsOneRecordOfAStack() {
        TestWorld world = new TestWorld(folder, JukeboxStackFix.class);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.overworld.m_46597_(pos, Blocks.f_50131_.m_49966_());
        JukeboxBlockEntity jukebox = new JukeboxBlockEntity(pos, Blocks.f_50131_.m_49966_());
        world.overworld.m_151523_(jukebox);
        ItemStack records = new ItemStack(new RecordItem(new Item.Properties().m_41487_(16)), 3);
        ServerPlayer player = world.player(world.overworld, false);
        player.m_21008_(InteractionHand.MAIN_HAND, records);

        world.bus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
        // The record goes in with the whole stack once the click is handled; the fix runs after.
        jukebox.m_6836_(0, records);
        world.server.runQueuedTasks();

        assertEquals(1, jukebox.m_272036_().m_41613_());
    }
}
