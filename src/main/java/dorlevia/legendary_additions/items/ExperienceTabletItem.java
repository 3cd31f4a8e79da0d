/*
 * Single-use item that, on the non-m_5776_ side, calls m_6749_(1) on the player, plays a sound at
 * the player's position and removes one item unless the player's m_150110_().f_35937_ flag is set.
 * The tooltip shows two translated lines, the first made of three coloured parts.
 */
package dorlevia.legendary_additions.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ExperienceTabletItem extends Item {
    public ExperienceTabletItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Everything inside runs only when m_5776_() is false, so the reward and the stack change
        // happen on one side only.
        if (!level.m_5776_()) {
            player.m_6749_(1);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // While f_35937_ is true, the stack is left untouched and the tablet can be reused
            // indefinitely.
            if (!player.m_150110_().f_35937_)
                player.m_21120_(hand).m_41774_(1);
        }
        // Both sides return success, with the held stack read again after any shrink.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // Three translation keys joined on one line, coloured green, orange and green.
        tooltipComponents.add(Component.m_237119_().m_7220_(Component.m_237115_("item.legendary_additions.experience_tablet.tooltip1a").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D)))).m_7220_(Component.m_237115_("item.legendary_additions.experience_tablet.tooltip1b").m_130948_(Style.f_131099_.m_178520_(0xFFAA00))).m_7220_(Component.m_237115_("item.legendary_additions.experience_tablet.tooltip1c").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D)))));
        tooltipComponents.add(Component.m_237115_("item.legendary_additions.experience_tablet.tooltip2").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D))));
    }
}
