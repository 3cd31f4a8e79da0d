/* Stand-in for Forge 47's net.minecraftforge.event.entity.EntityMobGriefingEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/** DENY forbids the entity's griefing, ALLOW permits it whatever the mobGriefing rule says. */
public class EntityMobGriefingEvent extends EntityEvent {
    public EntityMobGriefingEvent(Entity entity) { super(entity); }
}
