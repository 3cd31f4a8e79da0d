/*
 * Checks when a RuneOfTheForestEntity reacts to a player. setUp builds a fresh server, player and
 * rune for each test, adds the rune to the server's m_129783_ level, and resets the shared rune
 * settings in Config.Baked. Each test then sets the rune's f_19797_ directly, drives it with
 * m_6123_ and m_8119_, and reads m_213877_ as the visible result of a touch.
 */
package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;
import dorlevia.legendary_additions.config.Config;

class RuneOfTheForestEntityTest {
    @TempDir
    Path world;

    private ServerPlayer player;
    private RuneOfTheForestEntity rune;

    @BeforeEach
    void setUp() {
        MinecraftServer server = TestWorld.server(world);
        player = TestWorld.player(server, "Alex", false);
        rune = new RuneOfTheForestEntity(new EntityType<>(RuneOfTheForestEntity::new, MobCategory.MISC,
                EntityDimensions.m_20395_(1.0F, 1.0F)), server.m_129783_());
        server.m_129783_().m_7967_(rune);
        // Config.Baked fields are static, so each one is set here: an empty command, zero radius
        // and consumed on. Without this, a value left by another test would carry into this one.
        Config.Baked.runeOfTheForestCommand = "";
        Config.Baked.runeOfTheForestWorldCommand = "";
        Config.Baked.runeOfTheForestRadius = 0.0D;
        Config.Baked.runeOfTheForestConsumed = true;
    }

    @Test
    void aFreshRuneIgnoresTouchesDuringItsGraceTicks() {
        // 99 is one below the 100 threshold. At 99 the touch must change nothing, and at 100 the
        // same touch must set m_213877_.
        rune.f_19797_ = 99;
        rune.m_6123_(player);
        assertFalse(rune.m_213877_());

        rune.f_19797_ = 100;
        rune.m_6123_(player);
        assertTrue(rune.m_213877_());
    }

    @Test
    void anActivationStartsA40TickCooldown() {
        rune.f_19797_ = 100;
        // Consumed is switched off for this one activation so m_213877_ stays false afterwards. It
        // is switched back on so that a later touch that does act shows up as m_213877_ turning
        // true.
        Config.Baked.runeOfTheForestConsumed = false;
        rune.m_6123_(player);
        Config.Baked.runeOfTheForestConsumed = true;

        // 39 calls to m_8119_ leave the 40-tick cooldown one tick short, so the touch is still
        // ignored. The single further m_8119_ call below ends it.
        for (int i = 0; i < 39; i++) rune.m_8119_();
        rune.m_6123_(player);
        assertFalse(rune.m_213877_());

        rune.m_8119_();
        rune.m_6123_(player);
        assertTrue(rune.m_213877_());
    }
}
