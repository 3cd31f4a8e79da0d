/* Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.BlockParticleOption (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.particles;

/** A particle drawn with a block state's texture. */
public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final net.minecraft.world.level.block.state.BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, net.minecraft.world.level.block.state.BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public ParticleType<?> m_6012_() {
        return type;
    }
}
