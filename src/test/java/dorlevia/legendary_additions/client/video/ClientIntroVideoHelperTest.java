/*
 * Checks that the curtain raised by showCurtain stays up for 400 ticks and is dropped by the
 * 401st, reading the static CURTAIN flag.
 */
package dorlevia.legendary_additions.client.video;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientIntroVideoHelperTest {

    @Test
    void curtainGivesUpAfter400Ticks() {
        ClientIntroVideoHelper.showCurtain();
        for (int i = 0; i < 400; i++) ClientIntroVideoHelper.tick();
        assertTrue(ClientIntroVideoHelper.CURTAIN);

        ClientIntroVideoHelper.tick();
        assertFalse(ClientIntroVideoHelper.CURTAIN);
    }
}
