package dorlevia.legendary_additions.entities.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;

/**
 * Serves every NPC type that has no class of its own. Its model, animations and texture come from
 * the entity type id, and it plays no animation sounds.
 */
public class NpcEntity extends AbstractGeoEntity {
    public NpcEntity(EntityType<? extends NpcEntity> type, Level level) {
        super(type, level);
    }
}
