/*
 * Resets a merchant's trades through reflection: the first non-static field whose type is exactly
 * MerchantOffers, searched from the merchant's class up through its superclasses, is cleared and
 * then re-read through the merchant. Each class's lookup result is cached, including the marker
 * for no usable field, so the search and any accessibility warning happen once per class and
 * canReset agrees with reset.
 */
package dorlevia.legendary_additions.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

import dorlevia.legendary_additions.LegendaryAdditions;

public class ModdedMerchantTradeUtil {

    private static final Map<Class<?>, Field> OFFERS_FIELDS = new ConcurrentHashMap<>();

    /**
     * Compared by identity only; lookups otherwise return MerchantOffers-typed fields, so a real
     * result never equals this marker.
     */
    private static final Field MISSING = missingMarker();

    public static boolean canReset(Merchant merchant) {
        return findOffersField(merchant.getClass()) != MISSING;
    }

    /**
     * Returns null when no usable field is cached or access fails; only IllegalAccessException is
     * caught, so other exceptions propagate to the caller.
     */
    public static MerchantOffers reset(Merchant merchant) {
        Field field = findOffersField(merchant.getClass());
        if (field == MISSING) {
            return null;
        }

        try {
            // Clearing the field first means the value m_6616_ returns is not the old list; if it
            // still comes back null, an empty list is stored so the field is not left null.
            field.set(merchant, null);
            MerchantOffers offers = merchant.m_6616_();
            if (offers == null) {
                offers = new MerchantOffers();
                field.set(merchant, offers);
            }
            return offers;
        } catch (IllegalAccessException e) {
            LegendaryAdditions.LOGGER.warn("Could not reset trades of {}: {}", merchant.getClass().getName(), e.toString());
            return null;
        }
    }

    private static Field findOffersField(Class<?> type) {
        return OFFERS_FIELDS.computeIfAbsent(type, ModdedMerchantTradeUtil::lookupOffersField);
    }

    private static Field lookupOffersField(Class<?> type) {
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (field.getType() != MerchantOffers.class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    return field;
                } catch (RuntimeException e) {
                    LegendaryAdditions.LOGGER.warn("Offers field of {} is not accessible: {}", type.getName(), e.toString());
                    return MISSING;
                }
            }
        }
        return MISSING;
    }

    // Sentinel for "no usable field", so classes without one are cached too (the map cannot hold null).
    private static Field missingMarker() {
        try {
            return ModdedMerchantTradeUtil.class.getDeclaredField("OFFERS_FIELDS");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
