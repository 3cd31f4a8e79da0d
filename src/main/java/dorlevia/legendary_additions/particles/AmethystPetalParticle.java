package dorlevia.legendary_additions.particles;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.CherryParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A single falling amethyst petal. Flutters down like a cherry petal and fades out near the end
 * of its fall and of its lifespan. Removed the moment it has fallen a fixed distance below its
 * spawn point.
 */
public class AmethystPetalParticle extends CherryParticle {

    /** Distance below the spawn altitude at which the petal is removed. */
    private static final double MAX_FALL = 25.0D;
    /** Fade-out window in ticks at the end of the lifespan. */
    private static final int FADE_TICKS = 20;

    private final double floorY;

    protected AmethystPetalParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, sprites);
        this.m_108335_(sprites);
        // Fixed at spawn: a petal spawned at Y 100 is removed at Y 75.
        this.floorY = y - MAX_FALL;
        // A bit wider so the smaller cherry-petal sprite still reads at this scale.
        this.f_107663_ *= 2.8F;
        // Takes the enlarged value, so it must follow the scaling line.
        this.m_107250_(this.f_107663_, this.f_107663_);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (this.f_107220_) {
            return; // already removed
        }
        // Measured from the fixed floorY, not from the ground.
        double remaining = this.f_107213_ - this.floorY;
        if (remaining <= 0.0D) {
            this.m_107274_(); // fallen the full distance -> remove
            return;
        }
        // Fade out over the last bit of the fall.
        if (remaining < 1.5D) {
            // Overwrites alpha every tick within the last 1.5 blocks. Example: 0.75 left gives
            // 0.5.
            this.f_107230_ = (float) (remaining / 1.5D);
        }
        // And fade out as the lifespan ends so it doesn't blink out.
        int ticksLeft = this.f_107225_;
        if (ticksLeft < FADE_TICKS) {
            // min keeps the lower of the two fades, so this one never raises the alpha the fall
            // fade set. Example: 10 gives at most 0.5.
            this.f_107230_ = Math.min(this.f_107230_, ticksLeft / (float) FADE_TICKS);
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new AmethystPetalParticle(level, x, y, z, this.sprites);
        }
    }
}
