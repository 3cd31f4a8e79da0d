/*
 * Sword item on the diamond tier that adds one coloured tooltip line, and a static helper that
 * drops a single item at a victim's position with particles and a sound. The helper is not called
 * here, so the caller decides when it runs and must already hold a ServerLevel.
 */
package dorlevia.legendary_additions.items;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.registry.ParticleTypeRegistry;

public class EmeraldSwordItem extends SwordItem {
    public EmeraldSwordItem(Item.Properties properties) {
        // The tier is fixed to Tiers.DIAMOND; 3 and -2.4F are handed to SwordItem as its two
        // numeric modifiers and cannot be changed through properties.
        super(Tiers.DIAMOND, 3, -2.4F, properties);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
        // The line comes from a translation key, so the text lives in language files; only the
        // colour 0x3FE08A is set here.
        tooltipComponents.add(Component.m_237115_("tooltip.legendary_additions.emerald_sword.description")
                .m_130938_(style -> style.m_178520_(0x3FE08A)));
    }

    /**
     * x, y and z are computed once and shared by the item, the particles and the sound, so all
     * three appear at the same point.
     */
    public static void dropEmerald(ServerLevel level, LivingEntity victim) {
        final double x = victim.m_20185_();
        final double y = victim.m_20227_(0.5);
        final double z = victim.m_20189_();

        final ItemEntity emerald = new ItemEntity(level, x, y, z, new ItemStack(Items.f_42616_));

        emerald.m_32060_();
        level.m_7967_(emerald);

        // Twenty particles spread 0.6 times m_20205_() on both horizontal axes and 0.4 times
        // m_20206_() vertically, so larger victims get a wider cloud; the final 0 is the speed.
        level.m_8767_(
                ParticleTypeRegistry.EMERALD_LOOT.get(),
                x, y, z,
                20,
                victim.m_20205_() * 0.6D,
                victim.m_20206_() * 0.4D,
                victim.m_20205_() * 0.6D,
                0
        );
        // Volume 1.0 and pitch 1.2 at the shared point.
        level.m_6263_(
                null,
                x, y, z,
                SoundEvents.f_12509_, SoundSource.PLAYERS,
                1.0F, 1.2F
        );
    }
}
