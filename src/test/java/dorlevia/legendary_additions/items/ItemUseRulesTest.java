package dorlevia.legendary_additions.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemUseRulesTest {
    private Level level;
    private Player player;
    private boolean sneaking;

    @BeforeEach
    void setUp() {
        level = new Level();
        player = new Player(level, BlockPos.m_274561_(0, 64, 0), 0.0F, new GameProfile(UUID.randomUUID(), "Alex")) {
            @Override
            public boolean m_6144_() {
                return sneaking;
            }
        };
    }

    private ItemStack hold(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    @Test
    void tabletGivesALevelAndIsConsumedExceptInCreative() {
        ItemStack stack = hold(new ExperienceTabletItem(new Item.Properties()), 2);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, player.f_36078_);
        assertEquals(1, stack.m_41613_());

        player.m_150110_().f_35937_ = true;
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(2, player.f_36078_);
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void nuggetThrowsThreePointsEachAndSneakingUsesTheWholeStack() {
        ItemStack stack = hold(new ExperienceNuggetItem(new Item.Properties()), 5);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(4, stack.m_41613_());
        assertEquals(1, orbs());

        sneaking = true;
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertEquals(1 + 4, orbs());
    }

    private int orbs() {
        return level.m_45976_(ExperienceOrb.class, new AABB(-5, 60, -5, 5, 70, 5)).size();
    }
}
