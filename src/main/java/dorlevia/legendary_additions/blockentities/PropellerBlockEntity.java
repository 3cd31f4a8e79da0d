/*
 * Drives an animated propeller block entity. GeckoLib plays a looping idle animation, and when the
 * entity loads on the client it refreshes model data and starts a propeller sound. getModelName
 * reports which model variant the block uses, and the render box is widened so the model is still
 * drawn when it extends past its own block.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import dorlevia.legendary_additions.blocks.PropellerBlock;
import dorlevia.legendary_additions.client.ClientPropellerHelper;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PropellerBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PropellerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.PROPELLER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Runs only in a client level. DistExecutor runs the sound helper only on the client
        // distribution, so that helper is not called on a dedicated server.
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            // Client: refresh model data for the loaded block state and start the sound.
            this.requestModelDataUpdate();
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> ClientPropellerHelper.playPropellerSound(this));
        }
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Grows the one-block box by 3 in every direction, giving a 7x7x7 area around the block.
        return new AABB(this.m_58899_()).m_82400_(3.0);
    }

    /**
     * Model variant name of this propeller's block, or "propeller1" if the block
     * is not a {@link PropellerBlock}.
     */
    public String getModelName() {
        // The variant comes from the block of the current state, so different propeller blocks can
        // share this one entity type.
        if (this.m_58900_().m_60734_() instanceof PropellerBlock propeller) {
            return propeller.getModelName();
        }
        return "propeller1";
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With a transition time of 0 and idle as the only animation, the propeller always shows
        // the idle loop.
        controllers.add(new AnimationController<PropellerBlockEntity>(this, "controller", 0, state -> {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
