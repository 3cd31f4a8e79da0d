/*
 * Throwable experience bottle item whose behaviour is set by a fixed XpBottleEnum tier. The
 * tooltip shows the tier's minimum and maximum XP. Using the item plays a throw sound, and on the
 * server it spawns a projectile class picked by the tier. It then records the use stat and removes
 * one bottle unless the player is in creative mode.
 */
package dorlevia.legendary_additions.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.entities.CommonXpBottleEntity;
import dorlevia.legendary_additions.entities.EpicXpBottleEntity;
import dorlevia.legendary_additions.entities.LegendaryXpBottleEntity;
import dorlevia.legendary_additions.entities.RareXpBottleEntity;
import dorlevia.legendary_additions.entities.TinyXpBottleEntity;
import dorlevia.legendary_additions.entities.XpBottleEntity;
import dorlevia.legendary_additions.util.XpBottleEnum;

public class XpBottleItem extends Item {

    /**
     * Set once per registered item; it decides both the tooltip range and which projectile class
     * using the item spawns.
     */
    private final XpBottleEnum tier;

    public XpBottleItem(XpBottleEnum tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

        int minXp = this.tier.getMinXp();
        int maxXp = this.tier.getMaxXp();

        // Builds one line from five literal pieces, with the labels in one colour and the numbers
        // in another; a tier with min 3 and max 11 reads "Gives between 3 and 11 experience
        // points".
        tooltip.add(
            Component.m_237113_("Gives between ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xA0D04E)))
                .m_7220_(Component.m_237113_(String.valueOf(minXp)).m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xF8FD7C))))
                .m_7220_(Component.m_237113_(" and ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xA0D04E))))
                .m_7220_(Component.m_237113_(String.valueOf(maxXp)).m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xF8FD7C))))
                .m_7220_(Component.m_237113_(" experience points").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xA0D04E))))
        );
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Runs on client and server alike; pitch is 0.4 / (r * 0.4 + 0.8) with r in [0, 1), so it
        // falls between about 0.33 and 0.5, for example r = 0.5 gives 0.4.
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11870_, SoundSource.NEUTRAL, 0.5F, 0.4F / (player.m_217043_().m_188501_() * 0.4F + 0.8F));
        // Only the server creates and adds the projectile, so the client never spawns its own
        // copy.
        if (!world.f_46443_) {
            XpBottleEntity xpBottleEntity = getXpBottleEntity(world, player, itemstack);
            // Aims from the player's pitch and yaw with a -20 pitch offset that tilts the throw
            // upward, at speed 0.7 and inaccuracy 1.0.
            xpBottleEntity.m_37251_(player, player.m_146909_(), player.m_146908_(), -20.0F, 0.7F, 1.0F);
            world.m_7967_(xpBottleEntity);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Creative players keep the stack; anyone else loses exactly one bottle per throw.
        if (!player.m_7500_()) {
            itemstack.m_41774_(1);
        }

        return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
    }

    @NotNull
    private XpBottleEntity getXpBottleEntity(Level world, Player player, ItemStack itemstack) {
        // Tiny is the default, so TINY and any tier not matched below both produce a
        // TinyXpBottleEntity.
        XpBottleEntity xpBottleEntity = new TinyXpBottleEntity(world, player);
        if (this.tier == XpBottleEnum.COMMON) {
            xpBottleEntity = new CommonXpBottleEntity(world, player);
        }
        else if (this.tier == XpBottleEnum.RARE) {
            xpBottleEntity = new RareXpBottleEntity(world, player);
        }
        else if (this.tier == XpBottleEnum.EPIC) {
            xpBottleEntity = new EpicXpBottleEntity(world, player);
        }
        else if (this.tier == XpBottleEnum.LEGENDARY) {
            xpBottleEntity = new LegendaryXpBottleEntity(world, player);
        }
        // Hands the stack to the projectile as its item before the caller aims and spawns it.
        xpBottleEntity.m_37446_(itemstack);
        return xpBottleEntity;
    }
}
