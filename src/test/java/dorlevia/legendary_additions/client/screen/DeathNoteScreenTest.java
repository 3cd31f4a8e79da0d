/*
 * Checks that a death-note screen built from seven death records opens on its last spread and
 * pages between two spreads. It does this by sending m_6375_ at the back and forward arrow points
 * and watching which clicks the screen accepts. Each test installs the screen with m_91152_, and
 * the screen is cleared afterwards.
 */
package dorlevia.legendary_additions.client.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.capabilities.death_position.DeathRecord;

class DeathNoteScreenTest {
    // The 302 x 182 book is centred in the 427 x 240 GUI: left 62, top 29; arrows at y 211.
    private static final int ARROW_Y = 29 + 182 + 8;
    /**
     * Both arrow points are 8 pixels past an offset from the book's left edge at 62. Back is 62 +
     * 122 + 8 = 192, and forward (next line) is 62 + 164 + 8 = 234.
     */
    private static final int BACK_X = 62 + 122 + 8;
    private static final int FORWARD_X = 62 + 164 + 8;

    @AfterEach
    void close() {
        // The tests read f_91080_ to see which screen is open, so it is nulled here to stop a
        // screen left by one test from reaching the next.
        Minecraft.m_91087_().f_91080_ = null;
    }

    @Test
    void sevenDeathsMakeTwoSpreadsOpenedOnTheLast() {
        List<DeathRecord> records = new ArrayList<>();
        // The seven records differ only in death number and x position, so only their count drives
        // the layout.
        for (int i = 1; i <= 7; i++) records.add(new DeathRecord(i, new BlockPos(i, 64, 0), "Overworld", "fall", 0L));
        DeathNoteScreen screen = new DeathNoteScreen(7, records);
        Minecraft.m_91087_().m_91152_(screen);

        // three columns of three entries: spread 0 holds columns 0-1, spread 1 holds column 2
        assertFalse(screen.m_6375_(FORWARD_X, ARROW_Y, 0));
        // The refused forward click shows the screen opened on the last spread. Back then moves to
        // spread 0 once, a second back there is refused, and forward returns to spread 1.
        assertTrue(screen.m_6375_(BACK_X, ARROW_Y, 0));
        assertFalse(screen.m_6375_(BACK_X, ARROW_Y, 0));
        assertTrue(screen.m_6375_(FORWARD_X, ARROW_Y, 0));
    }
}
