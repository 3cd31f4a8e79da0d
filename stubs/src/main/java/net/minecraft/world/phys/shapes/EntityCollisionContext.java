/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.EntityCollisionContext (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** A collision context asked for a given entity. */
public class EntityCollisionContext implements CollisionContext {
    @Nullable
    private final Entity entity;

    public EntityCollisionContext(@Nullable Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    @Nullable
    public Entity m_193113_() {
        return entity;
    }
}
