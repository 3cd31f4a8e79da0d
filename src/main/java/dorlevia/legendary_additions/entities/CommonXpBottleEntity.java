/*
 * A common-tier thrown XP bottle. Both constructors pass XpBottleEnum.COMMON up to XpBottleEntity:
 * one takes an entity type, and the other takes a thrower and uses the registered common bottle
 * entity type.
 */
package dorlevia.legendary_additions.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.util.XpBottleEnum;

public class CommonXpBottleEntity extends XpBottleEntity {
    public CommonXpBottleEntity(EntityType<? extends CommonXpBottleEntity> type, Level level) {
        super(type, level, XpBottleEnum.COMMON);
    }

    public CommonXpBottleEntity(Level level, LivingEntity thrower) {
        super(EntityTypeRegistry.COMMON_XP_BOTTLE_ENTITY.get(), level, thrower, XpBottleEnum.COMMON);
    }

    /**
     * The overridden getter returns the common bottle item, so the projectile's item matches its
     * tier.
     */
    @Override
    protected Item m_7881_() {
        return ItemRegistry.COMMON_XP_BOTTLE.get();
    }
}
