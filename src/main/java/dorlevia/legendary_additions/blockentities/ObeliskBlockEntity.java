/*
 * Runs an obelisk block that stores XP, an XP capacity, an activation flag and a countdown, plays
 * a GeckoLib idle or click animation, and releases XP when the countdown ends. tick branches by
 * side. The client spawns particles that drift back toward the block and starts a sound once. The
 * server decrements ticksUntilXp and, when it reaches zero, emits particles, awards XP orbs to
 * nearby players, swaps the block for the obelisk tablet, clears the block above and hands further
 * bursts to ObeliskTabletBlockEntity. The click flag goes from server to client through m_5995_
 * and onDataPacket.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.blocks.ObeliskBlock;
import dorlevia.legendary_additions.client.ClientObeliskHelper;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ObeliskBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Public field, so direct writes skip the m_6596_ call that setXpCapacity makes.
     */
    public int xpCapacity;
    private int xp;

    /**
     * Set by triggerClickAnimation or by a received packet, and cleared by the animation
     * controller once the click starts.
     */
    private boolean playClickAnimation = false;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private boolean activated = false;

    public boolean isActivated() {
        return activated;
    }

    /**
     * Only calls m_6596_ with no block update, and activated is not in the update tag, so clients
     * do not learn of it through m_5995_.
     */
    public void activate() {
        this.activated = true;
        this.m_6596_();
    }

    // Countdown until the XP release; -1 when inactive.
    private int ticksUntilXp = -1;

    // Client-side flag so the obelisk sound is started only once.
    public boolean soundStarted = false;

    public ObeliskBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get(), blockPos, blockState);
        this.xpCapacity = 0;
        this.xp = 0;
    }

    public int getXp() {
        return xp;
    }

    public int getXpCapacity() {
        return xpCapacity;
    }

    /**
     * Reads OBELISK_DOWN from the block state at this position. Returns true when there is no
     * level or when the state lacks that property, so an unknown state counts as down.
     */
    public boolean isDown() {
        if(this.f_58857_ != null && this.f_58857_.m_8055_(this.f_58858_).m_61138_(ObeliskBlock.OBELISK_DOWN)) {
            return this.f_58857_.m_8055_(this.f_58858_).m_61143_(ObeliskBlock.OBELISK_DOWN);
        }
        return true;
    }

    public void setXp(int xp){
        this.xp = xp;
        this.m_6596_();
    }

    public void setXpCapacity(int xpCapacity){
        this.xpCapacity = xpCapacity;
        this.m_6596_();
    }

    /**
     * The flag reaches the client through m_5995_ and onDataPacket. The server clears its own once
     * the update tag is written and the client's animation controller once the click starts, so
     * one trigger plays one click.
     */
    public void triggerClickAnimation() {
        this.playClickAnimation = true;
        this.m_6596_(); // Mark as changed
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The third argument, 5, is the transition time in ticks that GeckoLib uses to blend into
        // each newly set animation.
        controllers.add(new AnimationController<ObeliskBlockEntity>(this, "controller", 5, state -> {
            // A pending click takes priority over idle. The flag is cleared as soon as the click
            // is set, so a single request starts the click once instead of on every frame.
            if (playClickAnimation) {
                state.getController().setAnimation(RawAnimation.begin().then("click", Animation.LoopType.HOLD_ON_LAST_FRAME));
                playClickAnimation = false;
                return PlayState.CONTINUE;
            } else if (state.getController().getAnimationState() == AnimationController.State.STOPPED) {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // setXp and setXpCapacity also call m_6596_ while the tag is being read.
        setXp(tag.m_128451_("xp"));
        setXpCapacity(tag.m_128451_("xpCapacity"));
        activated = tag.m_128471_("activated");
        // Restoring the countdown lets a release that was in progress continue after a reload.
        // tick only acts on values above zero.
        ticksUntilXp = tag.m_128451_("ticksUntilXp");
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("xp", getXp());
        tag.m_128405_("xpCapacity", getXpCapacity());
        tag.m_128379_("activated", activated);
        tag.m_128405_("ticksUntilXp", ticksUntilXp);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_(){
        // Only xp and the click flag are added to the update tag. Capacity, activation and the
        // countdown are not sent this way.
        CompoundTag nbt = super.m_5995_();
        nbt.m_128405_("xp", getXp());
        nbt.m_128379_("playClickAnimation", this.playClickAnimation);
        // On the server the flag is cleared as soon as it is written, so the next update tag does
        // not replay the click. On the client the flag stays set until the controller consumes it.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) this.playClickAnimation = false;
        return nbt;
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Only the click flag is applied from the packet, and only when that key is present. The
        // xp value in the tag is ignored here.
        CompoundTag tag = packet.m_131708_();
        if (tag != null && tag.m_128441_("playClickAnimation"))
            this.playClickAnimation = tag.m_128471_("playClickAnimation");
    }

    public void setTicksUntilXp(int ticks) {
        this.ticksUntilXp = ticks;
        this.m_6596_();
    }

    public static void tick(Level level, BlockPos blockPos, BlockState blockState,
                            ObeliskBlockEntity entity) {
        // The client branch returns early, so the countdown and the XP release below run only on
        // the server.
        if (level.f_46443_) {
            // Client: spawn particles around the block drifting back toward it,
            // and start the obelisk sound once.
            for (int i = 0; i < 2; i++) {
                // Each offset comes from a random value, and the particle's velocity is minus half
                // the offset, so it points back at the block centre. For example, dx 0.6 gives an
                // x velocity of -0.3.
                double dx = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                double dy = level.f_46441_.m_188500_() * 2.0;
                double dz = (level.f_46441_.m_188500_() - 0.5) * 2.0;
                level.m_7106_(ParticleTypes.f_123809_,
                        blockPos.m_123341_() + 0.5 + dx,
                        blockPos.m_123342_() + 0.5 + dy,
                        blockPos.m_123343_() + 0.5 + dz,
                        -dx * 0.5, -dy * 0.5, -dz * 0.5);
            }
            // soundStarted is not saved, so a freshly loaded entity starts the sound again.
            if (!entity.soundStarted) {
                entity.soundStarted = true;
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientObeliskHelper.playObeliskSound(entity));
            }
            return;
        }
        // Values of 0 or -1 skip this block. A positive count drops by one per server tick, so
        // setTicksUntilXp(20) releases on the 20th tick.
        if (entity.ticksUntilXp > 0) {
            entity.ticksUntilXp--;
            if (entity.ticksUntilXp == 0) {
                // Reset to -1 before the release, so the release cannot fire a second time.
                entity.ticksUntilXp = -1;
                if (level instanceof ServerLevel serverLevel) {
                    // Server emits the burst once when the countdown reaches zero.
                    serverLevel.m_8767_(ParticleTypes.f_123755_,
                            blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 0.5, blockPos.m_123343_() + 0.5,
                            500,
                            0.4, 0.4, 0.4, 0.2);
                    serverLevel.m_8767_(ParticleTypeRegistry.XP_ORB.get(),
                            blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 0.5, blockPos.m_123343_() + 0.5,
                            100,
                            0.3, 0.3, 0.3, 0.5);

                    // 15 plus a roll from 0 to 10 gives 15-25, then obeliskXpAmount caps it. For
                    // example, a total of 22 with a cap of 20 gives 20.
                    int xpThisBurst = Math.min(
                            15 + level.f_46441_.m_188503_(11), // 15-25 range
                            Config.Baked.obeliskXpAmount
                    );

                    // Every player inside the block's box grown by obeliskXpRadius gets orbs worth
                    // xpThisBurst at their own position. The amount is given to each player, not
                    // split among them.
                    serverLevel.m_45976_(Player.class, new AABB(blockPos).m_82400_(Config.Baked.obeliskXpRadius))
                            .forEach(player -> ExperienceOrb.m_147082_(serverLevel, player.m_20182_(), xpThisBurst));

                    // Replaces the obelisk with the tablet block's default state, then sets the
                    // block above to air.
                    level.m_46597_(blockPos, BlockRegistry.OBELISK_TABLET_BLOCK.get().m_49966_());
                    level.m_46597_(blockPos.m_7494_(), Blocks.f_50016_.m_49966_());

                    // Hand off to the tablet, which continues the bursts from here.
                    if (level.m_7702_(blockPos) instanceof ObeliskTabletBlockEntity tabletEntity) {
                        tabletEntity.startBursts(1, xpThisBurst);
                    }
                }

                entity.m_6596_(); // persist ticksUntilXp = -1
            }
        }
    }

    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
