/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.AbstractVillager (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends PathfinderMob implements Merchant {
    /** getVillagerXp: none, for merchants without a career. */
    @Override
    public int m_7809_() {
        return 0;
    }

    /** showProgressBar */
    @Override
    public boolean m_7826_() {
        return true;
    }

    /** offers */
    protected MerchantOffers f_35261_;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    /** getOffers: made on first use (no trade tables are rolled here). */
    @Override
    public MerchantOffers m_6616_() {
        if (f_35261_ == null) {
            f_35261_ = new MerchantOffers();
        }
        return f_35261_;
    }
}
