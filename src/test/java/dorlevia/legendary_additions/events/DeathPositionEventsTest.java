/*
 * Checks DeathPositionEvents through the Forge event bus. Posting a LivingDeathEvent stores a
 * numbered DeathRecord on the player's death-position capability, holding the block position, the
 * dimension name and the damage source's name. Posting PlayerEvent.Clone with the death flag then
 * carries the player's death count over to the new player object.
 */
package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionProvider;
import dorlevia.legendary_additions.capabilities.death_position.DeathRecord;
import dorlevia.legendary_additions.commands.TestWorld;
import dorlevia.legendary_additions.util.CapabilityUtil;

class DeathPositionEventsTest {
    @TempDir
    Path world;

    private MinecraftServer server;

    /** Subscribes the handlers unless a started mod already has (players would get two copies). */
    @BeforeEach
    void setUp() {
        server = TestWorld.server(world);
        if (!TestWorld.player(server, "Probe", false).getCapability(DeathPositionProvider.DEATH_POSITION_CAPABILITY).isPresent())
            MinecraftForge.EVENT_BUS.register(DeathPositionEvents.class);
    }

    @Test
    void deathAddsARecordThatTheRespawnedPlayerKeeps() {
        ServerPlayer player = TestWorld.player(server, "Steve", false);
        // Whole-number coordinates map straight onto the block position, so the record must hold
        // (10, 64, -5).
        player.m_6034_(10, 64, -5);

        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource("fall")));

        DeathRecord record = CapabilityUtil.getDeathPositionCapability(player).getLatestDeathRecord();
        // The number is 1 because this is the first death of a new player.
        assertEquals(1, record.number);
        assertEquals(new BlockPos(10, 64, -5), record.pos);
        assertEquals("Overworld", record.dimension);
        assertEquals("fall", record.cause);

        // The old player is removed as killed before the new one is built. The third Clone
        // argument, true, marks the copy as following a death.
        player.m_142687_(Entity.RemovalReason.KILLED);
        ServerPlayer respawned = TestWorld.player(server, "Steve", false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));

        // The respawned player is a new object, so a count of 1 here can only come from the Clone
        // handler copying the records.
        assertEquals(1, CapabilityUtil.getDeathPositionCapability(respawned).getDeathCount());
    }
}
