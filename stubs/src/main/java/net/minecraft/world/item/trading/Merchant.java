/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.trading.Merchant (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.trading;

public interface Merchant {
    /** getOffers */
    MerchantOffers m_6616_();

    /** getVillagerXp */
    int m_7809_();

    /** showProgressBar */
    boolean m_7826_();

    /** canRestock */
    default boolean m_7862_() {
        return false;
    }
}
