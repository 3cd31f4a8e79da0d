/* Stand-in for Forge 47's net.minecraftforge.entity.PartEntity, written from Legendary Additions' callers. */
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

/** A part of a multipart entity: its own box, in its parent's level, of its parent's type. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.m_6095_(), parent.m_9236_());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
