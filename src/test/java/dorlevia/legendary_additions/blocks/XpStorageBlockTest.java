package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import dorlevia.legendary_additions.blockentities.XpStorageBlockEntity;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.BlockRegistry;

class XpStorageBlockTest {
    private final BlockTestWorld world = new BlockTestWorld();
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private XpStorageBlockEntity storage;

    @BeforeEach
    void placeStorage() {
        Config.Baked.xpStorageMaxXpCapacity = 1000;
        world.place(pos, BlockRegistry.XP_STORAGE.get().m_49966_());
        storage = (XpStorageBlockEntity) world.level.m_7702_(pos);
    }

    @Test
    void clickStoresOneLevelOfThePlayersXp() {
        ServerPlayer player = world.player(0.5, 65, 1.5);
        player.f_36078_ = 5;

        assertEquals(InteractionResult.SUCCESS, world.use(pos, player));
        assertEquals(4, player.f_36078_);
        // Level 4 to 5 costs 7 + 4 * 2 points; a little fill shows state 1.
        assertEquals(15, storage.getXp());
        assertEquals(1, world.level.m_8055_(pos).m_61143_(XpStorageBlock.STATE));
    }

    @Test
    void fullStorageTakesNothing() {
        storage.setXp(1000);
        ServerPlayer player = world.player(0.5, 65, 1.5);
        player.f_36078_ = 5;

        assertEquals(InteractionResult.PASS, world.use(pos, player));
        assertEquals(5, player.f_36078_);
        assertEquals(1000, storage.getXp());
        assertEquals(3, world.level.m_8055_(pos).m_61143_(XpStorageBlock.STATE));
    }

    @Test
    void playerOutOfReachFails() {
        ServerPlayer player = world.player(0.5, 65, 12.5);
        player.f_36078_ = 5;

        assertEquals(InteractionResult.FAIL, world.use(pos, player));
        assertEquals(5, player.f_36078_);
        assertEquals(0, storage.getXp());
    }

    @Test
    void breakingReleasesTheStoredXp() {
        storage.setXp(40);
        world.level.m_46597_(pos, Blocks.f_50016_.m_49966_());

        assertFalse(world.level.m_45976_(ExperienceOrb.class, new AABB(pos).m_82400_(1)).isEmpty());
    }
}
