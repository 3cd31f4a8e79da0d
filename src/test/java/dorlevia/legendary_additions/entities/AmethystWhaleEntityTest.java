package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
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

class AmethystWhaleEntityTest {
    private Level level;
    private AmethystWhaleEntity whale;

    /** The whale's ambient and hurt sounds come from the mod's sound registry. */
    @BeforeAll
    static void registerSounds() {
        if (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("legendary_additions", "amethyst_whale_idle")) != null) {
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
        whale = new AmethystWhaleEntity(new EntityType<>(AmethystWhaleEntity::new, MobCategory.CREATURE,
                EntityDimensions.m_20395_(6.0F, 4.0F)), level);
        level.m_7967_(whale);
    }

    private Player player(String name) {
        Player player = new Player(level, BlockPos.m_274561_(0, 0, 0), 0.0F, new GameProfile(UUID.randomUUID(), name)) {};
        level.m_7967_(player);
        return player;
    }

    @Test
    void takesOneRiderAtATime() {
        Player first = player("first");
        Player second = player("second");

        whale.m_6096_(first, InteractionHand.MAIN_HAND);
        whale.m_6096_(second, InteractionHand.MAIN_HAND);
        assertFalse(second.m_7998_(whale, false));

        assertEquals(1, whale.m_20197_().size());
        assertSame(first, whale.m_20197_().get(0));
    }

    @Test
    void rollThrowsTheRiderOffWithSlowFallingAndLocksMountingFor400Ticks() {
        Player rider = player("rider");
        whale.m_6096_(rider, InteractionHand.MAIN_HAND);
        whale.startRoll();
        for (int i = 0; i < 180; i++) whale.m_8119_();

        assertTrue(whale.m_20197_().isEmpty());
        assertTrue(rider.m_21023_(MobEffects.f_19591_));
        assertTrue(whale.isMountLocked());
        whale.m_6096_(rider, InteractionHand.MAIN_HAND);
        assertTrue(whale.m_20197_().isEmpty());

        for (int i = 0; i < 400; i++) whale.m_8119_();
        assertFalse(whale.isMountLocked());
        whale.m_6096_(rider, InteractionHand.MAIN_HAND);
        assertEquals(java.util.List.of(rider), whale.m_20197_());
    }
}
