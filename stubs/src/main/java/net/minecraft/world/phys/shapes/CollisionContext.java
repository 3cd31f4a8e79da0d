/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.CollisionContext (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys.shapes;

/** Who a collision shape is asked for. */
public interface CollisionContext {
    /** empty: asked for no entity in particular */
    static CollisionContext m_82749_() {
        return Empty.INSTANCE;
    }

    enum Empty implements CollisionContext {
        INSTANCE
    }
}
