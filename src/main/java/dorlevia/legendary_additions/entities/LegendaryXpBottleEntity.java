/*
 * A legendary-tier thrown XP bottle. Both constructors pass XpBottleEnum.LEGENDARY up to
 * XpBottleEntity: one takes an entity type, and the other takes a thrower and uses the registered
 * legendary bottle entity type.
 */
package dorlevia.legendary_additions.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.util.XpBottleEnum;

public class LegendaryXpBottleEntity extends XpBottleEntity {
    public LegendaryXpBottleEntity(EntityType<? extends LegendaryXpBottleEntity> type, Level level) {
        super(type, level, XpBottleEnum.LEGENDARY);
    }

    public LegendaryXpBottleEntity(Level level, LivingEntity thrower) {
        super(EntityTypeRegistry.LEGENDARY_XP_BOTTLE_ENTITY.get(), level, thrower, XpBottleEnum.LEGENDARY);
    }

    /**
     * The overridden getter returns the legendary bottle item, so the projectile's item matches
     * its tier.
     */
    @Override
    protected Item m_7881_() {
        return ItemRegistry.LEGENDARY_XP_BOTTLE.get();
    }
}
