/*
 * A torch block that hangs on a wall, with a client-side display hook that spawns two particles
 * with no velocity at one point near the top of the torch. That point is shifted away from the
 * block centre, opposite to the state's stored direction.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TribalTorchWallBlock extends WallTorchBlock {
    /**
     * Built once when the class loads and shared by every instance. The constructor hands the same
     * object to the parent.
     */
    public static final BlockBehaviour.Properties properties = getProperties();
    public TribalTorchWallBlock() {
        super(properties, ParticleTypes.f_123744_);
    }

    public static Properties getProperties() {
        return BlockBehaviour.Properties.m_284310_()
                .m_60910_().m_60913_(1.0F, 10F)
                .m_60953_(state -> 14)
                .m_60918_(SoundType.f_56736_);
    }

    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState blockState, Level level, BlockPos blockPos, RandomSource rand) {
        // The direction comes from the state's f_58119_ property, so each wall orientation gets
        // its own flame offset.
        Direction direction = blockState.m_61143_(f_58119_);
        double x = blockPos.m_123341_() + 0.5D;
        double y = blockPos.m_123342_() + 0.7D;
        double z = blockPos.m_123343_() + 0.5D;
        double flameRise = 0.22D;
        double flameShift = 0.15D;
        // Example: if the stored direction's opposite has X step 0 and Z step 1, both particles
        // appear at (x+0.5, y+0.92, z+0.65) relative to the block corner.
        Direction opposite = direction.m_122424_();
        level.m_7106_(ParticleTypes.f_123762_, x + flameShift * opposite.m_122429_(), y + flameRise, z + flameShift * opposite.m_122431_(), 0.0D, 0.0D, 0.0D);
        // The second particle reuses the same coordinates, so the two particles overlap exactly.
        level.m_7106_(f_57488_, x + flameShift * opposite.m_122429_(), y + flameRise, z + flameShift * opposite.m_122431_(), 0.0D, 0.0D, 0.0D);
    }
}
