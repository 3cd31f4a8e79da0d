/*
 * BlockItem with no behaviour of its own; it passes the block and properties straight to the
 * parent constructor.
 */
package dorlevia.legendary_additions.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ObeliskItem extends BlockItem {
    public ObeliskItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }
}
