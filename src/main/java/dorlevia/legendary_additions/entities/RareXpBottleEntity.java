/*
 * A thrown bottle of the rare tier: both constructors pass XpBottleEnum.RARE to XpBottleEntity,
 * which rolls the experience from that tier, and m_7881_ returns the registered rare bottle item.
 */
package dorlevia.legendary_additions.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.util.XpBottleEnum;

public class RareXpBottleEntity extends XpBottleEntity {
    /**
     * Used by the entity type's factory, where no thrower is known.
     */
    public RareXpBottleEntity(EntityType<? extends RareXpBottleEntity> type, Level level) {
        super(type, level, XpBottleEnum.RARE);
    }

    /**
     * Used when a living entity throws the bottle; the entity type is read from the registry.
     */
    public RareXpBottleEntity(Level level, LivingEntity thrower) {
        super(EntityTypeRegistry.RARE_XP_BOTTLE_ENTITY.get(), level, thrower, XpBottleEnum.RARE);
    }

    @Override
    protected Item m_7881_() {
        return ItemRegistry.RARE_XP_BOTTLE.get();
    }
}
