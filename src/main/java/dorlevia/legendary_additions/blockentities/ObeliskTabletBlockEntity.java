/*
 * Continues the obelisk's XP release after the obelisk turns into a tablet. startBursts sets the
 * burst counter, the XP already given and a 4-tick delay, and tick then fires one burst each time
 * the delay runs out. Each burst emits XP orb particles and, until the configured total is
 * reached, adds XP directly to nearby players. All three counters are saved, so a release that is
 * in progress survives a reload.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;

public class ObeliskTabletBlockEntity extends BlockEntity {
    /**
     * Number of bursts completed, including the one the obelisk fired before the handoff.
     */
    private int particleBurstCount = 0;
    /**
     * Ticks left until the next burst. A value of 0 or -1 means the tablet is idle.
     */
    private int particleBurstTick = -1;

    // Total XP handed out so far; capped by the configured obelisk XP amount.
    private int xpGivenSoFar = 0;

    public ObeliskTabletBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityRegistry.OBELISK_TABLET_BLOCK_ENTITY.get(), blockPos, blockState);
    }

    public void startBursts(int burstCountStart, int xpAlreadyGiven) {
        this.particleBurstCount = burstCountStart;
        this.xpGivenSoFar = xpAlreadyGiven;
        // The first tablet burst fires 4 ticks after startBursts is called.
        this.particleBurstTick = 4;
        this.m_6596_();
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        particleBurstCount = tag.m_128451_("particleBurstCount");
        particleBurstTick  = tag.m_128451_("particleBurstTick");
        xpGivenSoFar       = tag.m_128451_("xpGivenSoFar");
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("particleBurstCount", particleBurstCount);
        tag.m_128405_("particleBurstTick",  particleBurstTick);
        tag.m_128405_("xpGivenSoFar",       xpGivenSoFar);
    }

    // Emits a burst every 4 ticks until 29 bursts have been reached.
    public static void tick(Level level, BlockPos blockPos, BlockState blockState, ObeliskTabletBlockEntity entity) {

        // The counters advance on whichever side calls tick. Only the particles and the XP need a
        // ServerLevel.
        if (entity.particleBurstTick > 0) {
            entity.particleBurstTick--;
            if (entity.particleBurstTick == 0 && entity.particleBurstCount < 29) {
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypeRegistry.XP_ORB.get(),
                            blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 0.5, blockPos.m_123343_() + 0.5,
                            50, 0.3, 0.3, 0.3, 0.5);

                    // Once xpGivenSoFar reaches obeliskXpAmount, later bursts still emit particles
                    // but give no XP.
                    if (entity.xpGivenSoFar < Config.Baked.obeliskXpAmount) {
                        // The cap is the XP still allowed. For example, an amount of 100 with 90
                        // already given allows at most 10.
                        int xpThisBurst = Math.min(
                                15 + level.f_46441_.m_188503_(11), // 15-25 range
                                Config.Baked.obeliskXpAmount - entity.xpGivenSoFar
                        );

                        // m_6756_ adds XP to each player in range directly instead of spawning
                        // orbs. xpGivenSoFar then grows by one burst's amount, not by one amount
                        // per player.
                        serverLevel.m_45976_(Player.class, new AABB(blockPos).m_82400_(Config.Baked.obeliskXpRadius))
                                .forEach(player -> player.m_6756_(xpThisBurst));

                        entity.xpGivenSoFar += xpThisBurst;
                    }
                }

                entity.particleBurstCount++;
                // After the 29th burst the delay stays at 0, so the outer check fails on later
                // ticks and the tablet goes idle.
                if (entity.particleBurstCount < 29) {
                    entity.particleBurstTick = 4;
                }

                entity.m_6596_();
            }
        }
    }
}
