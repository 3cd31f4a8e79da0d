/*
 * Drives each item through the game started by OverworldGame. Each test holds a stack, then calls
 * the item's m_7203_ as a right-click in the air, places through f_8941_, or ticks the game. A
 * fresh spot per test keeps the blocks and entities of earlier tests apart. The assertions cover
 * the balloon parachute, the bell of sorrow, tooltips, and the experience book, nugget, tablet and
 * bottle, checking stack counts, stack NBT and the player's f_36078_ and f_36079_.
 */
package dorlevia.legendary_additions.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.OverworldGame;
import dorlevia.legendary_additions.entities.BellOfSorrowEntity;
import dorlevia.legendary_additions.entities.EpicXpBottleEntity;
import dorlevia.legendary_additions.parachute.ParachuteFlight;
import dorlevia.legendary_additions.registry.ItemRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The items as the player uses them in the started game (in the overworld, away from the airship's rules). */
class ItemJobsTest extends OverworldGame {
    /**
     * Counts the spots used so far, and it is static because player and level are shared by all
     * tests.
     */
    private static int spots;

    /** A fresh spot: the survival player stands on stone, facing south, with no XP. */
    @BeforeEach
    void spot() {
        // Each test moves 16 blocks further along x (16, 32, 48, ...), so the blocks, bells,
        // bottles and orbs of one test lie outside the 3-block boxes that the next test searches.
        int x = 16 * ++spots;
        // The stone is set at y 63, directly under the player who is placed at y 64.
        level.m_46597_(new BlockPos(x, 63, 0), STONE.m_49966_());
        player.m_7678_(x + 0.5, 64, 0.5, 0.0F, 0.0F);
        // The shared player keeps whatever the previous test left in these fields, so motion,
        // f_19789_, creative, sneaking and f_36078_ to f_36080_ are all reset.
        player.m_20334_(0, 0, 0);
        player.f_19789_ = 0;
        player.m_150110_().f_35937_ = false;
        player.shiftKeyDown = false;
        player.f_36078_ = 0;
        player.f_36079_ = 0;
        player.f_36080_ = 0;
    }

    /**
     * Puts a new stack in the main hand and returns that same object, so tests can see the count
     * changes the item makes to it.
     */
    private static ItemStack hold(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** The player right-clicks the air with what they hold. */
    private static void use() {
        // Calls m_7203_ on the held item directly rather than going through f_8941_, so only the
        // item's own code runs.
        player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    private static int orbs() {
        // Counts the experience orbs in the box around the player's block, grown by 3 on each
        // side.
        return level.m_45976_(ExperienceOrb.class, new AABB(player.m_20183_()).m_82400_(3)).size();
    }

    @Test
    void parachuteLaunchesFromTheGroundOpensAndIsUsedUp() {
        ItemStack stack = hold(BalloonParachuteItem.byColor(DyeColor.BLUE), 1);
        use();
        assertTrue(player.m_20184_().f_82480_ > 0, "propelled up");
        assertTrue(ParachuteFlight.isActive(player));
        assertTrue(stack.m_41619_(), "used up outside the airship");
        // The flight is stopped so it does not carry over into later tests with the shared player.
        ParachuteFlight.stop(player);
    }

    @Test
    void heldParachuteOpensAfterALongFallSlowsItAndClosesOnLanding() {
        // The stone under the player is swapped for Blocks.f_50016_ here and put back before the
        // last tick, which the test treats as landing.
        level.m_46597_(player.m_20183_().m_7495_(), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        hold(BalloonParachuteItem.byColor(DyeColor.RED), 1);
        // An f_19789_ of 10 keeps the parachute closed and 15 opens it, so the threshold lies
        // somewhere above 10 and at most 15.
        player.f_19789_ = 10;
        game.tick();
        assertFalse(ParachuteFlight.isActive(player), "a short fall keeps it closed");

        player.f_19789_ = 15;
        player.m_20334_(0, -1.5, 0);
        game.tick();
        assertTrue(ParachuteFlight.isActive(player));
        // Once the parachute opens, the downward speed of -1.5 is replaced by -0.18 and f_19789_
        // is zeroed.
        assertEquals(-0.18, player.m_20184_().f_82480_, 1e-9, "the fall is slowed");
        assertEquals(0, player.f_19789_);

        level.m_46597_(player.m_20183_().m_7495_(), STONE.m_49966_());
        game.tick();
        assertFalse(ParachuteFlight.isActive(player), "closed on landing");
    }

    @Test
    void bellItemPlacesTheBellAtTheClickedBlockAndIsUsedUp() {
        ItemStack stack = hold(ItemRegistry.BELL_OF_SORROW.get(), 1);
        // The clicked block is one below the player's block and three along z.
        BlockPos clicked = player.m_20183_().m_7918_(0, -1, 3);
        level.m_46597_(clicked, STONE.m_49966_());
        // Placement goes through f_8941_.m_7179_ with a hit on the UP face of the clicked block.
        player.f_8941_.m_7179_(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(clicked), Direction.UP, clicked, false));

        List<BellOfSorrowEntity> bells = level.m_45976_(BellOfSorrowEntity.class, new AABB(clicked).m_82400_(2));
        assertEquals(1, bells.size());
        // The bell stands exactly at Vec3.m_82512_(clicked), the same point the hit result used.
        assertEquals(Vec3.m_82512_(clicked), bells.get(0).m_20182_());
        assertTrue(stack.m_41619_());
        // The bell is removed so that later searches cannot find it.
        bells.get(0).m_146870_();
    }

    @Test
    void swordAndParachuteTooltips() {
        List<Component> tooltip = new ArrayList<>();
        // Both items write into one list, so each assertion only checks that some line from either
        // item contains the text.
        ItemRegistry.EMERALD_SWORD.get().m_7373_(new ItemStack(ItemRegistry.EMERALD_SWORD.get()), level, tooltip, new TooltipFlag() {});
        BalloonParachuteItem.byColor(DyeColor.RED).m_7373_(new ItemStack(BalloonParachuteItem.byColor(DyeColor.RED)), level, tooltip, new TooltipFlag() {});
        assertTrue(tooltip.toString().contains("emerald_sword.description"));
        // Shift is not held in this test, so the parachute's tooltip must show the prompt.
        assertTrue(tooltip.toString().contains("Hold shift to view instructions"), "instructions only with Shift");
    }

    @Test
    void bookFillsUpTo550PointsThenRefuses() {
        ItemStack book = hold(ItemRegistry.EXPERIENCE_BOOK.get(), 1);
        // Starting with 1000 points and 520 stored, one use takes only the 30 points that fill the
        // book to 550, which leaves 970. The second use finds the book full and takes nothing.
        player.m_6756_(1000);
        book.m_41784_().m_128405_("StoredXp", 520);
        use();
        assertEquals(550, book.m_41783_().m_128451_("StoredXp"));
        assertEquals(1, book.m_41783_().m_128451_("CustomModelData"), "full-book model");
        assertEquals(970, player.f_36079_);
        use();
        assertEquals(550, book.m_41783_().m_128451_("StoredXp"));
        assertEquals(970, player.f_36079_);
    }

    @Test
    void sneakingWithTheBookGivesBackFiftyPoints() {
        ItemStack book = hold(ItemRegistry.EXPERIENCE_BOOK.get(), 1);
        book.m_41784_().m_128405_("StoredXp", 550);
        player.shiftKeyDown = true;
        // Sneaking takes 50 out: 550 stored falls to 500, the player gains 50, and CustomModelData
        // drops from 1 to 0 because the book is no longer full.
        use();
        assertEquals(500, book.m_41783_().m_128451_("StoredXp"));
        assertEquals(0, book.m_41783_().m_128451_("CustomModelData"));
        assertEquals(50, player.f_36079_);
    }

    @Test
    void nuggetThrowsAnOrbEachAndSneakingThrowsTheWholeStack() {
        ItemStack stack = hold(ItemRegistry.EXPERIENCE_NUGGET.get(), 5);
        // A plain use throws one orb and spends one nugget, 5 down to 4. A sneaking use then
        // throws the remaining 4 at once, for 5 orbs in total.
        use();
        assertEquals(4, stack.m_41613_());
        assertEquals(1, orbs());
        player.shiftKeyDown = true;
        use();
        assertTrue(stack.m_41619_());
        assertEquals(1 + 4, orbs());
    }

    @Test
    void tabletGivesALevelAndIsUsedUpExceptInCreative() {
        ItemStack stack = hold(ItemRegistry.EXPERIENCE_TABLET.get(), 2);
        use();
        assertEquals(1, player.f_36078_);
        assertEquals(1, stack.m_41613_());
        // In creative the second use still adds a level, 1 to 2, but leaves the count at 1.
        player.m_150110_().f_35937_ = true;
        use();
        assertEquals(2, player.f_36078_);
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void thrownBottleFliesForwardAndShattersIntoOrbs() {
        ItemStack stack = hold(ItemRegistry.EPIC_XP_BOTTLE.get(), 2);
        // A stone block one up and three along z stands in the bottle's path, so it hits something
        // within the 20 ticks allowed.
        BlockPos wall = player.m_20183_().m_7918_(0, 1, 3);
        level.m_46597_(wall, STONE.m_49966_());
        use();
        assertEquals(1, stack.m_41613_());
        List<EpicXpBottleEntity> thrown = level.m_45976_(EpicXpBottleEntity.class, new AABB(player.m_20183_()).m_82400_(3));
        assertEquals(1, thrown.size());
        // A positive f_82481_ means motion toward positive z, which matches the yaw of 0 set in
        // spot.
        assertTrue(thrown.get(0).m_20184_().f_82481_ > 0, "thrown the way the player faces");

        // Ticks until the bottle is removed, at most 20 times, so a miss fails the next assertion
        // instead of looping forever.
        for (int i = 0; i < 20 && !thrown.get(0).m_213877_(); i++)
            game.tick();
        assertTrue(thrown.get(0).m_213877_(), "shattered");
        assertFalse(level.m_45976_(ExperienceOrb.class, new AABB(wall).m_82400_(3)).isEmpty());
    }
}
