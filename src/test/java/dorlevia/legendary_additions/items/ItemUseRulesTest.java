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

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.entities.BellOfSorrowEntity;
import dorlevia.legendary_additions.entities.EpicXpBottleEntity;
import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.util.XpBottleEnum;

class ItemUseRulesTest {
    private Level level;
    private Player player;
    private boolean sneaking;

    /** Thrown bottles and the placed bell are made from the mod's entity types. */
    @BeforeAll
    static void registerEntityTypes() {
        if (ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("legendary_additions", "bell_of_sorrow")) != null) {
            return;
        }
        EventBus modBus = new EventBus();
        EntityTypeRegistry.register(modBus);
        for (ForgeRegistry<?> registry : ForgeRegistry.REGISTRIES.values()) {
            modBus.post(new RegisterEvent(registry));
        }
    }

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

    @Test
    void xpBottleIsThrownForwardAndTakenFromASurvivalHand() {
        ItemStack stack = hold(new XpBottleItem(XpBottleEnum.EPIC, new Item.Properties()), 2);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);

        assertEquals(1, stack.m_41613_());
        var thrown = level.m_45976_(EpicXpBottleEntity.class, new AABB(-5, 60, -5, 5, 70, 5));
        assertEquals(1, thrown.size());
        assertTrue(thrown.get(0).m_20184_().f_82481_ > 0.0D);
    }

    @Test
    void bellItemPlacesTheBellAtTheClickedBlockAndIsUsedUpInSurvival() {
        ItemStack stack = hold(new BellOfSorrowItem(new Item.Properties()), 1);
        BlockPos clicked = new BlockPos(3, 70, 3);
        stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(clicked), Direction.UP, clicked, false)));

        var bells = level.m_45976_(BellOfSorrowEntity.class, new AABB(0, 60, 0, 6, 80, 6));
        assertEquals(1, bells.size());
        assertEquals(new Vec3(3.5D, 70.5D, 3.5D), bells.get(0).m_20182_());
        assertTrue(stack.m_41619_());
    }
}
