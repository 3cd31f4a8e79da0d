/*
 * Checks the client fade's timeline by calling ClientFadeState.tick a set number of times after
 * start with lengths 10, 20 and 10 and an ARGB colour. Traced: after 5 ticks, halfway up the first
 * 10 gives alpha 0.5. At 25 ticks it is inside the 20-tick hold, so alpha is 1. At 35 ticks it is
 * halfway down the last 10, so alpha is 0.5. At 40 ticks the fade is inactive and alpha reads 0.
 */
package dorlevia.legendary_additions.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ClientFadeStateTest {

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) ClientFadeState.tick();
    }

    @Test
    void fadesInHoldsFadesOutAndEnds() {
        ClientFadeState.start(10, 20, 10, 0xFF123456);
        // rgb drops the alpha byte, so 0xFF123456 reads back as 0x123456.
        assertEquals(0x123456, ClientFadeState.rgb());
        ticks(5);
        assertEquals(0.5F, ClientFadeState.alpha(0F), 1e-6);
        ticks(20);
        assertEquals(1F, ClientFadeState.alpha(0F), 1e-6);
        ticks(10);
        assertEquals(0.5F, ClientFadeState.alpha(0F), 1e-6);
        ticks(5);
        assertFalse(ClientFadeState.isActive());
        assertEquals(0F, ClientFadeState.alpha(0F));
    }
}
