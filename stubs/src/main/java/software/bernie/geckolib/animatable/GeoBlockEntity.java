/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.animatable.GeoBlockEntity, written from Legendary Additions' callers. */
package software.bernie.geckolib.animatable;

import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** A block entity that GeckoLib animates; its clock is its level's game time. */
public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        BlockEntity be = (BlockEntity) blockEntity;
        return be.m_58904_() == null ? 0 : be.m_58904_().m_46467_();
    }
}
