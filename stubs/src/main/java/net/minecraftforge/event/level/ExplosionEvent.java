/* Stand-in for Forge 47's net.minecraftforge.event.level.ExplosionEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() { return level; }

    public Explosion getExplosion() { return explosion; }

    /** Fired once the explosion knows what it hits; the block list is the explosion's own. */
    public static class Detonate extends ExplosionEvent {
        public Detonate(Level level, Explosion explosion) { super(level, explosion); }

        public List<BlockPos> getAffectedBlocks() { return getExplosion().m_46081_(); }
    }
}
