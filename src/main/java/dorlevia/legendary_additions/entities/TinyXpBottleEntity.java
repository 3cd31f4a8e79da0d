/*
 * A thrown bottle of the tiny tier: both constructors pass XpBottleEnum.TINY to XpBottleEntity,
 * which rolls the experience from that tier, and m_7881_ returns the registered tiny bottle item.
 */
package dorlevia.legendary_additions.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.util.XpBottleEnum;

public class TinyXpBottleEntity extends XpBottleEntity {
    /**
     * Used by the entity type's factory, where no thrower is known.
     */
    public TinyXpBottleEntity(EntityType<? extends TinyXpBottleEntity> type, Level level) {
        super(type, level, XpBottleEnum.TINY);
    }

    /**
     * Used when a living entity throws the bottle; the entity type is read from the registry.
     */
    public TinyXpBottleEntity(Level level, LivingEntity thrower) {
        super(EntityTypeRegistry.TINY_XP_BOTTLE_ENTITY.get(), level, thrower, XpBottleEnum.TINY);
    }

    @Override
    protected Item m_7881_() {
        return ItemRegistry.TINY_XP_BOTTLE.get();
    }
}
