/*
 * Checks DeathPositionCapability's death history: each addDeath appends a numbered record and
 * updates the latest position, an NBT round trip replaces the target's state, and init resets it.
 */
package dorlevia.legendary_additions.capabilities.death_position;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class DeathPositionCapabilityTest {
    /**
     * Used to check that the record stores the pretty name "The Nether".
     */
    private static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"));

    @Test
    void eachDeathAddsTheNextNumberedRecord() {
        DeathPositionCapability cap = new DeathPositionCapability();
        cap.addDeath(new BlockPos(1, 2, 3), NETHER, "lava");
        cap.addDeath(new BlockPos(10, 64, -5), NETHER, "fall");

        assertEquals(2, cap.getDeathCount());
        DeathRecord latest = cap.getLatestDeathRecord();
        // Numbers start at 1, so the second death is 2.
        assertEquals(2, latest.number);
        assertEquals(new BlockPos(10, 64, -5), latest.pos);
        // The dimension is stored as the title-case name, not the key.
        assertEquals("The Nether", latest.dimension);
        assertEquals("fall", latest.cause);
        assertEquals(new BlockPos(10, 64, -5), cap.getDeathPosition());
    }

    @Test
    void nbtCopyKeepsHistoryAndClearedMarker() {
        DeathPositionCapability cap = new DeathPositionCapability();
        cap.addDeath(new BlockPos(1, 2, 3), NETHER, "lava");
        cap.setLocatorClearedDeath(1);
        cap.setPositionUsed(true);

        DeathPositionCapability copy = new DeathPositionCapability();
        // This stale record must be dropped by readNBT, not kept next to the copied one.
        copy.addDeath(new BlockPos(0, 0, 0), NETHER, "stale");
        copy.readNBT(cap.writeNBT());

        assertEquals(1, copy.getDeathCount());
        assertEquals(1, copy.getDeathRecords().size());
        assertEquals("lava", copy.getLatestDeathRecord().cause);
        // The timestamp is copied as is, not set again on load.
        assertEquals(cap.getLatestDeathRecord().timestamp, copy.getLatestDeathRecord().timestamp);
        assertEquals(1, copy.getLocatorClearedDeath());
        assertTrue(copy.isPositionUsed());
        // The position comes from the loaded record.
        assertEquals(new BlockPos(1, 2, 3), copy.getDeathPosition());
    }

    @Test
    void initClearsEverything() {
        DeathPositionCapability cap = new DeathPositionCapability();
        cap.addDeath(new BlockPos(1, 2, 3), NETHER, "lava");
        cap.setLocatorClearedDeath(1);
        cap.init();

        assertEquals(0, cap.getDeathCount());
        assertNull(cap.getLatestDeathRecord());
        assertEquals(0, cap.getLocatorClearedDeath());
        // After init there is no death position.
        assertFalse(cap.hasDeathPosition());
    }
}
