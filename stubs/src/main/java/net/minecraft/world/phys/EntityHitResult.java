/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.EntityHitResult (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) {
        super(entity.m_20182_());
        this.entity = entity;
    }

    /** getEntity */
    public Entity m_82443_() { return entity; }

    /** getType */
    @Override
    public Type m_6662_() { return Type.ENTITY; }
}
