package dorlevia.legendary_additions.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

import org.junit.jupiter.api.Test;

class ModdedMerchantTradeUtilTest {

    /** A merchant that keeps no offers field. */
    static class FieldlessTrader implements Merchant {
        @Override
        public MerchantOffers m_6616_() {
            return new MerchantOffers();
        }

        @Override
        public int m_7809_() {
            return 0;
        }

        @Override
        public boolean m_7826_() {
            return false;
        }
    }

    /** A modded merchant that keeps its offers in a field and hands it out as it is. */
    static class FieldTrader extends FieldlessTrader {
        MerchantOffers offers = new MerchantOffers();

        @Override
        public MerchantOffers m_6616_() {
            return offers;
        }
    }

    /** A subclass that rolls its offers again when the field is empty. */
    static class RollingTrader extends FieldTrader {
        int rolls;

        @Override
        public MerchantOffers m_6616_() {
            if (offers == null) {
                offers = new MerchantOffers();
                rolls++;
            }
            return offers;
        }
    }

    @Test
    void resetClearsTheOffersFieldSoTheMerchantRollsAgain() {
        RollingTrader rolling = new RollingTrader();
        MerchantOffers old = rolling.offers;
        MerchantOffers fresh = ModdedMerchantTradeUtil.reset(rolling);
        assertSame(rolling.offers, fresh);
        assertNotSame(old, fresh);
        assertEquals(1, rolling.rolls);

        // A merchant that does not refill gets an empty list stored, never null.
        FieldTrader plain = new FieldTrader();
        MerchantOffers stored = ModdedMerchantTradeUtil.reset(plain);
        assertNotNull(stored);
        assertSame(stored, plain.offers);
    }

    @Test
    void merchantWithoutAnOffersFieldCannotReset() {
        Merchant fieldless = new FieldlessTrader();
        assertFalse(ModdedMerchantTradeUtil.canReset(fieldless));
        assertNull(ModdedMerchantTradeUtil.reset(fieldless));
        assertTrue(ModdedMerchantTradeUtil.canReset(new RollingTrader()));
    }
}
