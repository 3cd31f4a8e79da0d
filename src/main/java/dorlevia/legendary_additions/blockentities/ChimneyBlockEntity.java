package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import dorlevia.legendary_additions.blocks.ChimneyBlock;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChimneyBlockEntity extends BlockEntity implements GeoBlockEntity {

    // ── GeckoLib ─────────────────────────────────────────────────────────────

    private static final RawAnimation TURN = RawAnimation.begin().thenLoop("turn");

    /**
     * GeckoLib keeps this entity's animation state here.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // ── Smoke particles ───────────────────────────────────────────────────────

    private static final int    SMOKE_INTERVAL = 6;    // ticks between spawns

    /** Base speed along the facing axis. */
    private static final double SMOKE_RISE  = 0.03;

    /** Extra drift added to every particle along +Z. */
    private static final double SMOKE_DRIFT = 0.06;

    /** Random spread so each particle drifts slightly differently. */
    private static final double SMOKE_SPREAD = 0.12;

    private int smokeTimer = 0;

    public ChimneyBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.CHIMNEY_BLOCK_ENTITY.get(), pos, state);
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, ChimneyBlockEntity self) {
        // Spawns one puff every SMOKE_INTERVAL ticks (every 6th tick). The timer is not saved, so
        // it restarts at 0 whenever the entity is recreated.
        if (++self.smokeTimer < SMOKE_INTERVAL) return;
        self.smokeTimer = 0;

        Direction facing = state.m_61143_(ChimneyBlock.FACING);

        // Spawn at the exhaust tip: block centre pushed to the face edge (±0.5),
        // then nudged 0.05 further so it appears just outside the nozzle.
        double tipOffset = 0.55;
        double x = pos.m_123341_() + 0.5 + facing.m_122429_() * tipOffset;
        double y = pos.m_123342_() + 0.5 + facing.m_122430_() * tipOffset;
        double z = pos.m_123343_() + 0.5 + facing.m_122431_() * tipOffset;

        // Random spread on every axis.
        x += (level.f_46441_.m_188500_() - 0.5) * SMOKE_SPREAD;
        y += (level.f_46441_.m_188500_() - 0.5) * SMOKE_SPREAD;
        z += (level.f_46441_.m_188500_() - 0.5) * SMOKE_SPREAD;

        double vx = facing.m_122429_() * SMOKE_RISE;
        double vy = facing.m_122430_() * SMOKE_RISE;
        // The +Z drift is added for every facing. SOUTH gives vz = 0.03 + 0.06 = 0.09, while NORTH
        // gives -0.03 + 0.06 = 0.03, so smoke from a north-facing chimney still moves toward +Z.
        double vz = facing.m_122431_() * SMOKE_RISE + SMOKE_DRIFT;

        level.m_6493_(ParticleTypeRegistry.CHIMNEY_SMOKE.get(), true, x, y, z, vx, vy, vz);
    }

    // ── GeoBlockEntity ───────────────────────────────────────────────────────

    /**
     * Render bounds: the block's own unit cube expanded by 1.5 blocks on
     * every side, so the model is not culled while it extends past the block.
     */
    @Override
    public AABB getRenderBoundingBox() {
        return new AABB(this.m_58899_()).m_82400_(1.5);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition of 0 switches to TURN at once. Returning CONTINUE every frame keeps the
        // loop running forever.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.getController().setAnimation(TURN);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
