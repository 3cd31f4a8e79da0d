/* Stand-in for Forge 47's net.minecraftforge.client.event.RenderNameTagEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/** DENY hides the name tag, ALLOW forces it. */
public class RenderNameTagEvent extends Event {
    private final Entity entity;

    public RenderNameTagEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
