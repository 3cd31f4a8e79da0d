/* Stand-in for Forge 47's net.minecraftforge.event.entity.EntityMountEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/**
 * Unlike Forge's, takes no level and has neither getLevel nor isDismounting.
 */
public class EntityMountEvent extends EntityEvent {
    private final Entity entityMounting;
    private final Entity entityBeingMounted;
    private final boolean isMounting;

    public EntityMountEvent(Entity entityMounting, Entity entityBeingMounted, boolean isMounting) {
        super(entityMounting);
        this.entityMounting = entityMounting;
        this.entityBeingMounted = entityBeingMounted;
        this.isMounting = isMounting;
    }

    public boolean isMounting() { return isMounting; }

    public Entity getEntityMounting() { return entityMounting; }

    public Entity getEntityBeingMounted() { return entityBeingMounted; }
}
