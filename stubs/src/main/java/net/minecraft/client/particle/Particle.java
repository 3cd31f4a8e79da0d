/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.Particle (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/** A client particle: position, motion, colour and age. Ticks move it without collision; nothing is drawn. */
public abstract class Particle {
    protected final ClientLevel f_107208_;
    /** xo, yo, zo */
    protected double f_107209_, f_107210_, f_107211_;
    /** x, y, z */
    protected double f_107212_, f_107213_, f_107214_;
    /** xd, yd, zd */
    protected double f_107215_, f_107216_, f_107217_;
    /** hasPhysics */
    protected boolean f_107219_ = true;
    /** removed */
    protected boolean f_107220_;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** gravity */
    protected float f_107226_;
    /** rCol, gCol, bCol */
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F;
    /** alpha */
    protected float f_107230_ = 1.0F;
    /** roll */
    protected float f_107231_;
    /** oRoll */
    protected float f_107204_;
    /** friction */
    protected float f_172258_ = 0.98F;
    private float bbWidth = 0.6F, bbHeight = 1.8F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    /** The given motion plus a small random spread, as the game does. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        double dx = xd + (Math.random() * 2.0 - 1.0) * 0.4;
        double dy = yd + (Math.random() * 2.0 - 1.0) * 0.4;
        double dz = zd + (Math.random() * 2.0 - 1.0) * 0.4;
        double speed = (Math.random() + Math.random() + 1.0) * 0.15;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        this.f_107215_ = dx / length * speed * 0.4;
        this.f_107216_ = dy / length * speed * 0.4 + 0.1;
        this.f_107217_ = dz / length * speed * 0.4;
    }

    /** tick: ages, falls by gravity, moves and slows by friction. */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    /** remove */
    public void m_107274_() {
        f_107220_ = true;
    }

    /** setAlpha */
    protected void m_107271_(float alpha) {
        f_107230_ = alpha;
    }

    /** setColor */
    public void m_107253_(float r, float g, float b) {
        f_107227_ = r;
        f_107228_ = g;
        f_107229_ = b;
    }

    /** setSize */
    protected void m_107250_(float width, float height) {
        bbWidth = width;
        bbHeight = height;
    }

    /** getLightColor: no light is computed here. */
    protected int m_6355_(float partialTick) {
        return 0;
    }

    /** Forge: whether the renderer may cull it outside the view. */
    public boolean shouldCull() {
        return true;
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();
}
