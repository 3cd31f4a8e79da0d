/*
 * Tracks how many uses a plant block has left, spends them on request and regrows them on a timer
 * run by the static tick method. consumeUse lowers uses and arms regenAt. When the level's
 * f_46443_ flag is clear, tick adds one use for each REGEN_TICKS interval that has passed and
 * clears the timer once uses reaches MAX_USES. Both fields are saved to and restored from a tag,
 * but only uses goes into the update tag that onDataPacket reads, and registerControllers turns
 * that count into one of three looping animations.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.BlockEntityRegistry;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Stores the remaining use count of a dandelion plant block. The plant has
 * {@value #MAX_USES} uses; each use removes one. After a use, one additional
 * use regenerates every {@value #REGEN_TICKS} ticks.
 */
public class DandelionPlantBlockEntity extends BlockEntity implements GeoBlockEntity {

    public static final int MAX_USES = 2;
    public static final int REGEN_TICKS = 2400;

    private static final String TAG_USES = "Uses";
    private static final String TAG_REGEN_AT = "RegenAt";

    private static final RawAnimation IDLE_FULL = RawAnimation.begin().thenLoop("idle_full");
    private static final RawAnimation IDLE_SOLO = RawAnimation.begin().thenLoop("idle_solo");
    private static final RawAnimation IDLE_NONE = RawAnimation.begin().thenLoop("idle_none");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private int uses = MAX_USES;
    /**
     * -1 means no timer is armed; any other value is the m_46467_ reading at or after which the
     * next use regrows.
     */
    private long regenAt = -1L;

    public DandelionPlantBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.DANDELION_PLANT_BLOCK_ENTITY.get(), pos, state);
    }

    public int getUses() {
        return uses;
    }

    /**
     * Spends one use. Returns false if no uses remain. Starts the regeneration
     * timer if it is not already running.
     */
    public boolean consumeUse() {
        if (uses <= 0)
            return false;

        uses--;
        // The timer is armed only when none is running, so a second use during regeneration does
        // not push the deadline back; with no level it stays unarmed and tick arms it later.
        if (regenAt < 0 && f_58857_ != null) {
            regenAt = f_58857_.m_46467_() + REGEN_TICKS;
        }

        sync();
        return true;
    }

    private void sync() {
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    /**
     * The count maps to an animation as follows: 2 or more gives IDLE_FULL, exactly 1 gives
     * IDLE_SOLO, and 0 or below gives IDLE_NONE.
     */
    private RawAnimation animationFor(int remaining) {
        if (remaining >= MAX_USES) return IDLE_FULL;
        else if (remaining == 1) return IDLE_SOLO;
        else return IDLE_NONE;
    }

    // --- GeckoLib ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler reads uses each time GeckoLib calls it, so a count that arrives through
        // onDataPacket switches the loop without a new controller.
        controllers.add(new AnimationController<>(this, "controller", 0,
                state -> state.setAndContinue(animationFor(uses))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // --- NBT / sync ---

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // If either key is missing, the plant loads as full with no timer.
        uses = tag.m_128441_(TAG_USES) ? tag.m_128451_(TAG_USES) : MAX_USES;
        regenAt = tag.m_128441_(TAG_REGEN_AT) ? tag.m_128454_(TAG_REGEN_AT) : -1L;
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(TAG_USES, uses);
        tag.m_128356_(TAG_REGEN_AT, regenAt);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // Only uses is added, because the client needs just the count to choose an animation.
        CompoundTag tag = super.m_5995_();
        tag.m_128405_(TAG_USES, uses);
        return tag;
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        // A packet whose tag lacks Uses leaves the current count as it is instead of resetting it.
        if (tag != null && tag.m_128441_(TAG_USES)) {
            uses = tag.m_128451_(TAG_USES);
        }
    }

    // --- Ticking: regenerate uses over time ---

    public static void tick(Level level, BlockPos pos, BlockState state, DandelionPlantBlockEntity be) {
        if (level.f_46443_)
            return;

        // A full plant needs no timer, so any leftover deadline is cleared here.
        if (be.uses >= MAX_USES) {
            if (be.regenAt >= 0) {
                be.regenAt = -1L;
                be.m_6596_();
            }
            return;
        }

        // This branch returns before any regrowth, so the first use comes back REGEN_TICKS after
        // this tick.
        if (be.regenAt < 0) {
            // Defensive: ensure a timer is running for a damaged plant
            be.regenAt = level.m_46467_() + REGEN_TICKS;
            be.m_6596_();
            return;
        }

        long now = level.m_46467_();
        if (now < be.regenAt)
            return;

        // Regrow as many uses as have elapsed
        while (be.uses < MAX_USES && now >= be.regenAt) {
            // regenAt advances from its old value rather than from now, so a late tick keeps the
            // extra time. For example, with uses 0, regenAt 1000 and now 3500, the first pass
            // gives uses 1 and regenAt 3400, and the second gives uses 2 and regenAt 5800, which
            // stops the loop.
            be.uses++;
            be.regenAt += REGEN_TICKS;
        }
        if (be.uses >= MAX_USES) {
            be.regenAt = -1L;
        }
        // Reached only after at least one use has regrown, because the earlier check returns while
        // now is before regenAt.
        be.sync();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}
