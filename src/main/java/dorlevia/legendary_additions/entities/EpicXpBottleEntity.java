/*
 * An epic-tier thrown XP bottle. Both constructors pass XpBottleEnum.EPIC up to XpBottleEntity:
 * one takes an entity type, and the other takes a thrower and uses the registered epic bottle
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

public class EpicXpBottleEntity extends XpBottleEntity {
    public EpicXpBottleEntity(EntityType<? extends EpicXpBottleEntity> type, Level level) {
        super(type, level, XpBottleEnum.EPIC);
    }

    public EpicXpBottleEntity(Level level, LivingEntity thrower) {
        super(EntityTypeRegistry.EPIC_XP_BOTTLE_ENTITY.get(), level, thrower, XpBottleEnum.EPIC);
    }

    /**
     * The overridden getter returns the epic bottle item, so the projectile's item matches its
     * tier.
     */
    @Override
    protected Item m_7881_() {
        return ItemRegistry.EPIC_XP_BOTTLE.get();
    }
}
