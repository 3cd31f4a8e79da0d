/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleRenderType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

public interface ParticleRenderType {
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107431_ = new ParticleRenderType() {
    };
}
