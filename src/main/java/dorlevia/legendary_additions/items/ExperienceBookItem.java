/*
 * Item that stores experience in its own stack data under the int key "StoredXp", capped at 550.
 * On use, the server path either moves up to 50 points from the player into the book or, while
 * m_6144_() is true, back to the player. After every change, updateModel sets "CustomModelData" so
 * the full book can use a different model. The tooltip reads the same key to show the stored
 * amount against the cap.
 */
package dorlevia.legendary_additions.items;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.registry.SoundRegistry;

public class ExperienceBookItem extends Item {

    /**
     * 550 is exactly eleven transfers of XP_PER_CLICK.
     */
    public static final int MAX_XP = 550;
    public static final int XP_PER_CLICK = 50;

    public ExperienceBookItem(Item.Properties properties) {
        super(properties);
    }

    private int getStoredXp(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("StoredXp");
    }

    private void setStoredXp(ItemStack stack, int xp) {
        // Clamps every write to [0, MAX_XP], so a negative or oversized argument cannot leave the
        // tag out of range.
        stack.m_41784_().m_128405_("StoredXp", Math.max(0, Math.min(xp, MAX_XP)));
    }
    /**
     * Sets 1 once the book is at or above MAX_XP and 0 otherwise. It has to run after each
     * setStoredXp call, or the model and the stored count drift apart.
     */
    private void updateModel(ItemStack stack) {
        if (getStoredXp(stack) >= MAX_XP) {
            stack.m_41784_().m_128405_("CustomModelData", 1);
        } else {
            stack.m_41784_().m_128405_("CustomModelData", 0);
        }
    }

    @Nonnull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player, @Nonnull InteractionHand hand) {
        // When m_5776_() is true, it returns the held stack through m_19098_ without reading or
        // changing stored XP. All transfers happen only on the other side.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }

        ItemStack stack = player.m_21120_(hand);
        int stored = getStoredXp(stack);

        // Shift + RC → retrieve XP
        if (player.m_6144_()) {
            if (stored <= 0) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Gives at most 50 points and never more than the book holds. With 30 stored, toGive
            // is 30 and the book drops to 0.
            int toGive = Math.min(stored, XP_PER_CLICK);
            player.m_6756_(toGive);
            setStoredXp(stack, stored - toGive);

            updateModel(stack);

            // Play book sound
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundRegistry.XP_BOOK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

            // Send action bar message
            player.m_5661_(Component.m_237113_("The book gave back +" + toGive + " XP points")
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D))), true);

        } else {
            // RC → store XP
            if (stored >= MAX_XP) {
                // A full book returns m_19100_ after the message, without spending any of the
                // player's XP.
                player.m_5661_(Component.m_237113_("The book is already full!")
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D))), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            // Builds the player's total points: getLevelXp(f_36078_) for the whole levels, plus
            // f_36080_ scaled by m_36323_() for the partial level, truncated to int. At level 5
            // with no progress, that is 25 + 30 = 55.
            int playerXp = (int) (player.f_36080_ * player.m_36323_()) + getLevelXp(player.f_36078_);
            if (playerXp <= 0) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Takes the smallest of the player's total, 50, and the space left. With 520 stored
            // and 200 available, it stores min(200, 50, 30) = 30.
            int toStore = Math.min(Math.min(playerXp, XP_PER_CLICK), MAX_XP - stored);
            // The same m_6756_ call as the retrieve branch, with a negated amount, so the points
            // are taken from the player.
            player.m_6756_(-toStore);
            setStoredXp(stack, stored + toStore);

            updateModel(stack);

            // Play book sound
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundRegistry.XP_BOOK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

            // Send action bar message
            player.m_5661_(Component.m_237113_("The book absorbed +" + toStore + " XP points")
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D))), true);
            }

        // Both transfer paths reach this m_19090_ return; the early exits return m_19100_ instead.
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Piecewise quadratic total of points for a whole number of levels, with bands up to 16, 17 to
     * 31, and 32 and above. Level 10 gives 160, level 20 gives 1000 - 810 + 360 = 550, and level
     * 32 gives 4608 - 5200 + 2220 = 1628.
     */
    private int getLevelXp(int level) {
        if (level <= 16) {
            return level * level + 6 * level;
        } else if (level <= 31) {
            return (int) (2.5 * level * level - 40.5 * level + 360);
        } else {
            return (int) (4.5 * level * level - 162.5 * level + 2220);
        }
    }



    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltipComponents, @Nonnull TooltipFlag isAdvanced) {
        int stored = getStoredXp(stack);
        // One line made of two parts: a green label and an orange "stored/550" count.
        tooltipComponents.add(Component.m_237119_().m_7220_(Component.m_237113_("Stored XP: ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D)))).m_7220_(Component.m_237113_(stored + "/" + MAX_XP).m_130948_(Style.f_131099_.m_178520_(0xFFAA00))));
        tooltipComponents.add(Component.m_237113_("Right-Click to store XP | Shift+Right-Click to retrieve").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x78E29D))));
    }

}
