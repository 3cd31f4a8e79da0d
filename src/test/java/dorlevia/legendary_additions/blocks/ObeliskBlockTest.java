package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import dorlevia.legendary_additions.blockentities.ObeliskBlockEntity;
import dorlevia.legendary_additions.blockentities.ObeliskTabletBlockEntity;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.BlockRegistry;

class ObeliskBlockTest {
    private final BlockTestWorld world = new BlockTestWorld();
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private ObeliskBlock<?> obelisk;

    @BeforeEach
    void placeObelisk() {
        Config.Baked.obeliskXpAmount = 100;
        Config.Baked.obeliskXpRadius = 10.0D;
        obelisk = (ObeliskBlock<?>) BlockRegistry.OBELISK.get();
        world.place(pos, obelisk.m_49966_());
    }

    @Test
    void baseBringsItsCapAndBothPartsNameTheBase() {
        BlockState cap = world.level.m_8055_(pos.m_7494_());
        assertTrue(cap.m_60713_(obelisk));
        assertFalse(cap.m_61143_(ObeliskBlock.OBELISK_DOWN));
        assertEquals(pos, obelisk.getBasePos(cap, pos.m_7494_()));
        assertEquals(pos, obelisk.getBasePos(world.level.m_8055_(pos), pos));
        assertInstanceOf(ObeliskBlockEntity.class, world.level.m_7702_(pos));
        assertNull(world.level.m_7702_(pos.m_7494_()));
    }

    @Test
    void useStartsTheCountdownOnce() {
        ServerPlayer player = world.player(0.5, 64, 2.5);

        assertEquals(InteractionResult.CONSUME, world.use(pos.m_7494_(), player));
        assertTrue(((ObeliskBlockEntity) world.level.m_7702_(pos)).isActivated());
        assertEquals(InteractionResult.PASS, world.use(pos, player));
    }

    @Test
    void countdownEndsInABurstAndATablet() {
        ServerPlayer player = world.player(0.5, 64, 2.5);
        world.use(pos, player);

        for (int i = 1; i < ObeliskBlock.TICKS_UNTIL_XP; i++)
            world.level.tickBlocks();
        assertTrue(world.level.m_8055_(pos).m_60713_(obelisk), "still counting down");

        world.level.tickBlocks();
        assertTrue(world.level.m_8055_(pos).m_60713_(BlockRegistry.OBELISK_TABLET_BLOCK.get()));
        assertTrue(world.level.m_46859_(pos.m_7494_()), "cap removed");
        assertInstanceOf(ObeliskTabletBlockEntity.class, world.level.m_7702_(pos));
        assertFalse(world.level.m_45976_(ExperienceOrb.class, new AABB(pos).m_82400_(10)).isEmpty(), "XP given");
    }

    @Test
    void tickersOnlyOnTheSidesThatTick() {
        Level client = new Level();
        client.f_46443_ = true;
        BlockState base = obelisk.m_49966_();
        BlockState cap = base.m_61124_(ObeliskBlock.OBELISK_DOWN, false);
        BlockState tablet = BlockRegistry.OBELISK_TABLET_BLOCK.get().m_49966_();

        assertNotNull(obelisk.m_142354_(client, base, BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        assertNotNull(obelisk.m_142354_(world.level, base, BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        assertNull(obelisk.m_142354_(world.level, cap, BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        assertNotNull(((ObeliskTabletBlock) tablet.m_60734_()).m_142354_(world.level, tablet, BlockEntityRegistry.OBELISK_TABLET_BLOCK_ENTITY.get()));
        assertNull(((ObeliskTabletBlock) tablet.m_60734_()).m_142354_(client, tablet, BlockEntityRegistry.OBELISK_TABLET_BLOCK_ENTITY.get()));
    }
}
