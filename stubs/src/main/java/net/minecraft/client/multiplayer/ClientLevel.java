/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
    public ClientLevel() {
    }

    /** The client's copy of the level the server has its player in. */
    public ClientLevel(net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension) {
        super(dimension);
    }

    {
        this.f_46443_ = true;
    }

    private final ClientChunkCache chunkSource = new ClientChunkCache(this);

    /** getChunkSource */
    public ClientChunkCache m_7726_() {
        return chunkSource;
    }

    /** addParticle: handed to the client's particle engine. */
    @Override
    public void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        net.minecraft.client.Minecraft.m_91087_().f_91061_.m_107370_(particle, this, x, y, z, dx, dy, dz);
    }

    /** addParticle with force: to the particle engine like any other. */
    @Override
    public void m_6493_(net.minecraft.core.particles.ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    /** addAlwaysVisibleParticles */
    public void m_6485_(net.minecraft.core.particles.ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

}
