/*
 * NPC entity that forwards its type and level to AbstractGeoEntity and declares nothing else,
 * inheriting all behaviour.
 */
package dorlevia.legendary_additions.entities.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;

public class WinslowEntity extends AbstractGeoEntity {
    public WinslowEntity(EntityType<? extends WinslowEntity> type, Level level) {
        super(type, level);
    }
}
