/*
 * A block entity that GeckoLib animates with a single looping turn animation; it has no saved
 * state and no tick logic. When it loads while its level's f_46443_ flag is set, it asks
 * ClientGearHelper to play a sound for this gear. It also enlarges its render bounding box beyond
 * the block itself.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import dorlevia.legendary_additions.client.ClientGearHelper;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GearBlockEntity extends BlockEntity implements GeoBlockEntity {

    private static final RawAnimation TURN = RawAnimation.begin().thenLoop("turn");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GearBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.GEAR_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ != null && f_58857_.f_46443_) {
            // DistExecutor wraps the ClientGearHelper call in a nested lambda that runs only on
            // the client distribution, so a dedicated server never runs it.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGearHelper.playGearSound(this));
        }
    }

    @Override
    public AABB getRenderBoundingBox() {
        // The 1x1x1 block box grows by 2.5 in each direction, giving a 6x6x6 box centred on the
        // block.
        return new AABB(m_58899_()).m_82400_(2.5);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            // The same animation is set on every handler call and always continues, so the gear
            // turns without stopping.
            state.getController().setAnimation(TURN);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
