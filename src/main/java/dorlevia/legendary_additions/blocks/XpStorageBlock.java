/*
 * Defines the xp storage block, whose use action moves one level's worth of a player's experience
 * points into its XpStorageBlockEntity until that entity's capacity is reached. The entity's setXp
 * then rewrites the STATE property, which this block registers with range 0 to 3 and defaults to
 * 0. When the block is replaced by a different block on the server, the stored points are passed
 * to m_49805_ at its position.
 */
package dorlevia.legendary_additions.blocks;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

import dorlevia.legendary_additions.blockentities.XpStorageBlockEntity;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

public class XpStorageBlock extends BaseEntityBlock {

    public static final Properties properties = getProperties();

    /**
     * Fill level written by XpStorageBlockEntity.setXp: 0 empty, 1 below half, 2 below capacity, 3
     * full.
     */
    public static final IntegerProperty STATE = IntegerProperty.m_61631_("xp_storage_state", 0, 3);

    public static Properties getProperties() {
        return Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(20.0F, 600.0F)
                .m_222994_()
                .m_60955_();
    }

    public XpStorageBlock() {
        super(properties);
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(STATE, 0));

    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STATE);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public PushReaction getPistonPushReaction(BlockState pState) {
        return PushReaction.DESTROY;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        super.m_6227_(state, level, pos, player, hand, hit);

        Vec3 blockOrigin = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // Distance is measured from the block's minimum corner, not its centre, to the player's
        // position, and is compared against the player's block reach attribute.
        if (blockOrigin.m_82554_(player.m_20182_()) > player.m_21133_(ForgeMod.BLOCK_REACH.get())) {
            return InteractionResult.FAIL;
        }

        int xpLevel = player.f_36078_;
        if (xpLevel == 0) {
            return InteractionResult.PASS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        if(blockEntity instanceof XpStorageBlockEntity) {
            XpStorageBlockEntity xpStorageBlockEntity = (XpStorageBlockEntity) blockEntity;

            int maxXpCapacity = xpStorageBlockEntity.getXpCapacity();
            // set xp capacity if first time using block
            if (maxXpCapacity == 0) {
                xpStorageBlockEntity.setXpCapacity(Config.Baked.xpStorageMaxXpCapacity);
                maxXpCapacity = Config.Baked.xpStorageMaxXpCapacity;
            }


            // A full entity returns PASS before any sound or transfer happens.
            if (xpStorageBlockEntity.getXp() >= maxXpCapacity)
                return InteractionResult.PASS;

            // use xp if possible, else do nothing
            if (level instanceof ClientLevel) {
                // The sound plays only on the client side, while the transfer below runs on both
                // sides.
                level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11871_,
                        SoundSource.NEUTRAL, 1f, 1f, false);
            }

            int newPlayerLevel = xpLevel - 1;
            // The cost is that of the player's last level, from xpLevel - 1 up to xpLevel; a level
            // 10 player gives getXpNeededForNextLevel(9) = 7 + 9 * 2 = 25 points.
            int levelCost = getXpNeededForNextLevel(newPlayerLevel);

            // Both branches cap the amount at the room left. With 990 of 1000 stored and a cost of
            // 25, the result is min(25, 10) = 10, and a cost above capacity yields the full
            // remaining room.
            int xpStored =  levelCost > maxXpCapacity ? maxXpCapacity - xpStorageBlockEntity.getXp() : Math.min(levelCost, maxXpCapacity - xpStorageBlockEntity.getXp());

            // The negated amount goes to the player and to a posted XpChange event before the
            // entity is credited, so all three use the same value.
            player.m_6756_(-xpStored);
            MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.XpChange(player, -xpStored));
            xpStorageBlockEntity.setXp(xpStorageBlockEntity.getXp() + xpStored);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.FAIL;
    }

    /**
     * Piecewise cost by level: 7 + 2n below 15 (level 14 gives 35), 37 + 5(n - 15) from 15 to 29
     * (level 29 gives 107), and 112 + 9(n - 30) from 30 up (level 31 gives 121).
     */
    public int getXpNeededForNextLevel(int level) {
        // XP points needed to go from the given level to the next one
        if (level >= 30) {
            return 112 + (level - 30) * 9;
        } else {
            return level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
        }
    }

    @Override
    public void m_6810_(BlockState blockState, Level level, BlockPos pos, BlockState newBlockState, boolean isMoving) {
        // Runs only when the new state belongs to another block, so the state changes that setXp
        // makes on this same block neither drop the xp nor reach the super call.
        if (!blockState.m_60713_(newBlockState.m_60734_())) {
            BlockEntity tileEntity = level.m_7702_(pos);
            // Points are dropped only on a ServerLevel, using the entity's stored xp.
            if (tileEntity instanceof XpStorageBlockEntity && level instanceof ServerLevel) {
                m_49805_((ServerLevel) level, pos, ((XpStorageBlockEntity) tileEntity).getXp());
            }
            super.m_6810_(blockState, level, pos, newBlockState, isMoving);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return BlockEntityRegistry.XP_STORAGE_BLOCK_ENTITY.get().m_155264_(blockPos, blockState);
    }
}
