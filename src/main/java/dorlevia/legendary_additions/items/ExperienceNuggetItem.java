/*
 * Consumable item that turns nuggets into experience orbs thrown from in front of the player. One
 * use consumes a single nugget, or the whole stack while m_6144_() is true; each nugget is worth 3
 * points. The points are split into orbs of at most 3, each with random jitter in position and
 * motion, and then the stack is shrunk.
 */
package dorlevia.legendary_additions.items;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceNuggetItem extends Item {

    private static final int EXPERIENCE_PER_NUGGET = 3;
    private static final int MAX_EXPERIENCE_PER_ORB = 3;

    public ExperienceNuggetItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemInHand = player.m_21120_(hand);

        BlockPos pos = player.m_20183_();

        // The sound plays before the f_46443_ check, so it runs on both paths. Its pitch varies
        // randomly between 1.0 and 1.5.
        level.m_5594_(
                player,
                pos,
                SoundEvents.f_144180_, SoundSource.PLAYERS,
                0.5F, 1.0F + ((level.f_46441_.m_188501_() * 0.5F))
        );

        // When f_46443_ is true, it returns here. Orbs are spawned and nuggets consumed only past
        // this point.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(itemInHand);
        }

        RandomSource random = level.f_46441_;

        final int amountUsed = player.m_6144_()
                ? itemInHand.m_41613_()
                : 1;

        final int total = amountUsed * EXPERIENCE_PER_NUGGET;
        // The orb count is the total divided by 3, rounded up, with a minimum of 1. A full stack
        // of 64 used while sneaking gives 192 points, which makes 64 orbs of 3; one nugget gives
        // one orb of 3.
        final int maxOrbs = Math.max(1, Mth.m_14167_((float) total / MAX_EXPERIENCE_PER_ORB));
        final int valuePerOrb = Math.max(1, total / maxOrbs);
        int xpValuePool = total;

        Vec3 directionVec = player.m_20154_().m_82541_();

        // The loop stops when the count is reached or the pool is empty, and each orb takes
        // min(valuePerOrb, remaining). Because the total is always a multiple of 3, every orb here
        // ends up worth 3.
        for (int i = 0; i < maxOrbs && xpValuePool > 0; i++) {
            final int value = Math.min(valuePerOrb, xpValuePool);
            xpValuePool -= value;

            Vec3 offset = offsetRandomly(random, 0.5F);
            // Motion is 0.2 along the normalised look vector plus 0.1 upward, with up to 0.1 of
            // random jitter on each axis.
            Vec3 motion = directionVec
                    .m_82490_(0.2D)
                    .m_82520_(0D, 0.1D, 0D)
                    .m_82549_(offsetRandomly(random, 0.1F));

            // Spawns half a block along the look direction from m_146892_(), then shifted by up to
            // 0.5 on each axis.
            Vec3 spawnPos = player.m_146892_().m_82549_(directionVec.m_82490_(0.5D)).m_82549_(offset);

            ExperienceOrb orb = new ExperienceOrb(level, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, value);
            orb.m_20256_(motion);

            level.m_7967_(orb);
        }

        itemInHand.m_41774_(amountUsed);
        // An emptied stack is replaced in the hand with ItemStack.f_41583_.
        if (itemInHand.m_41619_()) { player.m_21008_(hand, ItemStack.f_41583_); }

        return InteractionResultHolder.m_19090_(itemInHand);
    }

    /**
     * Each axis is (r - 0.5) * 2 * radius, so a draw r in [0, 1) lands in [-radius, radius).
     */
    private static Vec3 offsetRandomly(RandomSource random, float radius) {
        return new Vec3((random.m_188501_() - 0.5f) * 2.0f * radius, (random.m_188501_() - 0.5f) * 2.0f * radius, (random.m_188501_() - 0.5f) * 2.0f * radius);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Copies the parent name through m_6881_ before recolouring it to 0xBAFF42.
        return super.m_7626_(stack).m_6881_().m_130938_(style -> style.m_178520_(0xBAFF42));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The two fixed English lines are added before the parent's tooltip lines.
        tooltip.add(Component.m_237113_("Provides a small amount of experience").m_130938_(style -> style.m_178520_(0x59B15C)));
        tooltip.add(Component.m_237113_("Sneak+Use to eat the whole stack").m_130938_(style -> style.m_178520_(0x59B15C)));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
