/*
 * On the server, spawns a Bell of Sorrow entity centred in the clicked block with zero yaw and
 * pitch. It uses one item unless the player builds instantly.
 */
package dorlevia.legendary_additions.items;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.entities.BellOfSorrowEntity;
import dorlevia.legendary_additions.registry.EntityTypeRegistry;

public class BellOfSorrowItem extends Item {

    public BellOfSorrowItem(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!level.f_46443_) {
            BlockPos blockpos = context.m_8083_();
            BellOfSorrowEntity bell = EntityTypeRegistry.BELL_OF_SORROW.get().m_20615_(level);
            // Entity creation can return null. Returning FAIL then leaves the stack untouched.
            if (bell == null)
                return InteractionResult.FAIL;

            // Adds 0.5 on each axis to centre the entity inside the clicked block, not on the
            // clicked face.
            bell.m_7678_(blockpos.m_123341_() + 0.5D, blockpos.m_123342_() + 0.5D, blockpos.m_123343_() + 0.5D, 0, 0);

            level.m_7967_(bell);
            
            Player player = context.m_43723_();
            if (player == null || !player.m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
            }
            
        }
    
        // The client returns success without spawning anything. The server performs the actual
        // spawn.
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
}
