/*
 * Defines a green carpet-style block that also carries a horizontal facing, which it sets from the
 * placement context and updates on rotation and mirroring. Its drops depend on an enchantment
 * check on the breaking tool. The properties object is built once in a static field and handed to
 * every instance through the constructor.
 */
package dorlevia.legendary_additions.blocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WoolCarpetBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class MossBlock extends WoolCarpetBlock {
    /**
     * Built once when the class loads, so every MossBlock constructed shares this one Properties
     * value.
     */
    public static final Properties properties = getProperties();

    public static Properties getProperties() {
        return Properties.m_284310_()
                .m_284180_(MapColor.f_283824_)
                .m_60918_(SoundType.f_56740_)
                .m_60978_(0.1F)
                .m_222994_()
                .m_60955_();
    }

    public MossBlock() {
        super(DyeColor.GREEN, properties);
        // The default state faces north until placement picks another facing.
        this.m_49959_((this.f_49792_.m_61090_()).m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Declares only the facing property and does not call the superclass version, so states of
        // this block carry just that one property.
        pBuilder.m_61104_(HorizontalDirectionalBlock.f_54117_);
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        return m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, pContext.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        return pState.m_61124_(HorizontalDirectionalBlock.f_54117_, pRotation.m_55954_(pState.m_61143_(HorizontalDirectionalBlock.f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // Mirroring turns the whole state by the Rotation the mirror yields for the current
        // facing, rather than setting the facing value directly.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(HorizontalDirectionalBlock.f_54117_)));
    }

    // Drops itself only when broken with a silk touch tool
    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pParams) {
        // The tool entry can be absent from the loot parameters, which is why the null check below
        // has to come first.
        ItemStack tool = pParams.m_287159_(LootContextParams.f_81463_);

        // Any enchantment level above zero counts. A null tool or a level of zero falls through to
        // the empty list, so the block then drops nothing at all.
        if (tool != null && EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) {
            return Collections.singletonList(new ItemStack(this));
        }
        return Collections.emptyList();
    }
}
