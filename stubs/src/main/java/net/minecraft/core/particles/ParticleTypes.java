/* Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.particles;

public class ParticleTypes {
    /** The puff under a player the parachute boosts. */
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(false);
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false) {};
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(false);
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(false);
    /** FLAME */
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false);
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    /** A vanilla particle the obelisk draws back into itself. */
    public static final SimpleParticleType f_123809_ = new SimpleParticleType(false);
    /** A vanilla particle of the obelisk's burst. */
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(false);
    /** END_ROD */
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false);
}
