package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.PropellerBlockEntity;

/**
 * Spinning propeller: placed, turned and drawn like the gear. Each registered propeller names its
 * model; the name is the base of its geometry and animation files.
 */
public class PropellerBlock extends GearBlock {
    private final String modelName;

    public PropellerBlock(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new PropellerBlockEntity(pos, state);
    }
}
