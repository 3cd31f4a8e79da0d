package dorlevia.legendary_additions.items;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.registry.SoundRegistry;

class ExperienceBookItemTest {
    private Level level;
    private ItemStack book;
    private boolean sneaking;
    private Player player;

    @BeforeAll
    static void registerSounds() {
        if (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("legendary_additions", "xp_book")) != null) {
            return;
        }
        EventBus modBus = new EventBus();
        SoundRegistry.register(modBus);
        for (ForgeRegistry<?> registry : ForgeRegistry.REGISTRIES.values()) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    @BeforeEach
    void setUp() {
        level = new Level();
        book = new ItemStack(new ExperienceBookItem(new Item.Properties()));
        player = new Player(level, BlockPos.m_274561_(0, 0, 0), 0.0F, new GameProfile(UUID.randomUUID(), "Alex")) {
            @Override
            public boolean m_6144_() {
                return sneaking;
            }
        };
        player.m_21008_(InteractionHand.MAIN_HAND, book);
    }

    private void use() {
        book.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    @Test
    void fillsUpTo550PointsThenRefuses() {
        player.m_6756_(1000);
        book.m_41784_().m_128405_("StoredXp", 520);

        use();
        assertEquals(550, book.m_41783_().m_128451_("StoredXp"));
        assertEquals(1, book.m_41783_().m_128451_("CustomModelData"));
        assertEquals(970, totalPoints());

        use();
        assertEquals(550, book.m_41783_().m_128451_("StoredXp"));
        assertEquals(970, totalPoints());
    }

    @Test
    void sneakingGivesBackFiftyPointsAndClearsTheFullModel() {
        book.m_41784_().m_128405_("StoredXp", 550);
        sneaking = true;

        use();
        assertEquals(500, book.m_41783_().m_128451_("StoredXp"));
        assertEquals(0, book.m_41783_().m_128451_("CustomModelData"));
        assertEquals(50, totalPoints());
    }

    /** Points held by the player, from level and progress. */
    private int totalPoints() {
        int points = 0;
        for (int l = 0; l < player.f_36078_; l++)
            points += l >= 30 ? 112 + (l - 30) * 9 : l >= 15 ? 37 + (l - 15) * 5 : 7 + l * 2;
        return points + Math.round(player.f_36080_ * player.m_36323_());
    }
}
