/*
 * Item for the balloon parachute, one instance per dye color, each entered in a shared color map
 * as it is constructed. Use, the inventory tick of a held stack, and deployFromInventory each
 * check the player's state and then call deploy. deploy starts server-side flight with the item's
 * color, clears fall distance, plays the deploy sound and consumes one item outside the airship
 * dimension. The client side reads ClientParachuteState to pick the GeckoLib animation, renders
 * through a lazily created custom renderer, and shows an instruction tooltip only while shift is
 * held.
 */
package dorlevia.legendary_additions.items;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.DistExecutor;

import dorlevia.legendary_additions.client.render.BalloonParachuteItemRenderer;
import dorlevia.legendary_additions.client.util.TooltipUtil;
import dorlevia.legendary_additions.parachute.ClientParachuteState;
import dorlevia.legendary_additions.parachute.ParachuteFlight;
import dorlevia.legendary_additions.parachute.ParachuteFlightEvents;
import dorlevia.legendary_additions.registry.SoundRegistry;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.ClientUtils;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The balloon parachute: one item per dye color.
 * Right-click on the ground propels you up and deploys the parachute,
 * in the air it just opens it.
 */
public class BalloonParachuteItem extends Item implements GeoItem {
    /**
     * Filled from the constructor, so a later item of the same color replaces an earlier one.
     */
    private static final Map<DyeColor, BalloonParachuteItem> BY_COLOR = new EnumMap<>(DyeColor.class);

    // In this dimension deploying does not consume the parachute
    private static final ResourceKey<Level> AIRSHIP = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("legendary_additions", "airship"));

    /**
     * Fall distance a holder must exceed before the tick handler deploys the parachute on its own.
     */
    private static final float MIN_FALL_DISTANCE = 14f;
    /**
     * Vertical velocity set on a ground launch, with horizontal motion kept as it was.
     */
    private static final double LIFT_VELOCITY = 1.55d;

    /**
     * Reads client-side state and is used here by the animation controller, while server-side
     * logic checks ParachuteFlight.
     */
    public static boolean isDeployed(Player player) {
        return ClientParachuteState.isActive(player);
    }

    /**
     * Plays the opening animation once, then loops the flying one.
     */
    private static final RawAnimation FLY = RawAnimation.begin().thenPlay("open").thenLoop("fly");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    private final DyeColor color;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BalloonParachuteItem(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
        BY_COLOR.put(color, this);
    }

    public DyeColor getColor() {
        return color;
    }

    /**
     * Falls back to the red parachute when the color has none
     */
    public static BalloonParachuteItem byColor(DyeColor color) {
        BalloonParachuteItem item = BY_COLOR.get(color);
        // Can still return null if no red parachute has been constructed.
        return item != null ? item : BY_COLOR.get(DyeColor.RED);
    }

    /**
     * A held parachute deploys on its own once its holder has fallen far enough
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // The tick reaches the stack wherever it sits in the inventory, and only server players go
        // further.
        if (level.f_46443_ || !(entity instanceof ServerPlayer player)) {
            return;
        }
        // Identity comparison: this exact stack must be in the main hand or off hand.
        if (player.m_21205_() != stack && player.m_21206_() != stack) {
            return;
        }
        // Stops a second deploy while a flight is already running.
        if (ParachuteFlight.isActive(player)) {
            return;
        }
        // Each listed state blocks the automatic deploy, and the fall distance must be strictly
        // above 14, so a fall of exactly 14 does not deploy.
        if (!player.m_20096_() && !player.m_20069_() && !player.m_20077_()
                && !player.m_150110_().f_35935_ && !player.m_21255_() && !player.m_20159_()
                && player.f_19789_ > MIN_FALL_DISTANCE) {
            deploy(player, stack);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // These states refuse use on both sides before the side split, so the client and server
        // reach the same early result.
        if (player.m_20069_() || player.m_20077_() || player.m_150110_().f_35935_
                || player.m_21255_() || player.m_20159_()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // The client stops here without deploying, so every state change happens on the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (ParachuteFlight.isActive(serverPlayer)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // A fall distance of up to 1 still counts as starting from the ground, so a small hop also
        // gets the lift.
        if (serverPlayer.m_20096_() || serverPlayer.f_19789_ <= 1f) {
            // on the ground or barely falling - propel up
            Vec3 motion = serverPlayer.m_20184_();
            serverPlayer.m_20334_(motion.f_82479_, LIFT_VELOCITY, motion.f_82481_);
            serverPlayer.f_19864_ = true;
            serverPlayer.f_19789_ = 0f;
            ParachuteFlightEvents.spawnBoostParticles((ServerLevel) level, serverPlayer);
        }
        // Reached both after a lift and when already falling, so using it in the air only opens
        // the parachute.
        deploy(serverPlayer, stack);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Deploys the first parachute found in the inventory, returns whether one was deployed
     */
    public static boolean deployFromInventory(ServerPlayer player) {
        // Unlike use, this refuses on the ground, because no lift is applied here.
        if (ParachuteFlight.isActive(player) || player.m_20096_() || player.m_20069_()
                || player.m_20077_() || player.m_150110_().f_35935_ || player.m_21255_()
                || player.m_20159_()) {
            return false;
        }
        // Scans slots in index order and takes the first parachute stack.
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41720_() instanceof BalloonParachuteItem parachute) {
                // deploy runs on the found stack's own item, so that item's color decides the
                // flight's color.
                parachute.deploy(player, stack);
                return true;
            }
        }
        return false;
    }

    private void deploy(ServerPlayer player, ItemStack stack) {
        ParachuteFlight.start(player, color);
        // the fall so far is cancelled by the parachute
        player.f_19789_ = 0f;
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundRegistry.BALLOON_PARACHUTE.get(), SoundSource.PLAYERS, 1f, 1f);
        // Compared by dimension key, so every other dimension consumes one item from the stack.
        if (!player.m_9236_().m_46472_().equals(AIRSHIP)) {
            stack.m_41774_(1);
        }
    }

    private static boolean shiftDown() {
        // On the dedicated server the client call is not made and null comes back, which is read
        // as shift not held.
        Boolean shift = DistExecutor.unsafeCallWhenOn(Dist.CLIENT,
                () -> TooltipUtil::hasShiftDown);
        return shift != null && shift;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        if (shiftDown()) {
            tooltip.add(Component.m_237113_("Right-Click on ground : ").m_130938_(s -> s.m_178520_(0x377B56))
                    .m_7220_(Component.m_237113_("Propels you up and deploys the parachute").m_130938_(s -> s.m_178520_(0x86E86C))));
            tooltip.add(Component.m_237113_("Right-Click in the air : ").m_130938_(s -> s.m_178520_(0x377B56))
                    .m_7220_(Component.m_237113_("Opens the parachute").m_130938_(s -> s.m_178520_(0x86E86C))));
            tooltip.add(Component.m_237113_("Press space to fall slowly").m_130938_(s -> s.m_178520_(0x377B56)));
            tooltip.add(Component.m_237113_("Crouch to go down faster - Crouch twice to close the parachute").m_130938_(s -> s.m_178520_(0x377B56)));
        } else {
            tooltip.add(Component.m_237113_("Hold shift to view instructions").m_130938_(s -> s.m_178520_(0x377B56).m_131155_(true)));
        }
        // Added whether or not shift is held, and the base tooltip lines are appended after it.
        tooltip.add(Component.m_237113_("Consumable").m_130938_(s -> s.m_178520_(0x3C9655).m_131155_(true)));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private BalloonParachuteItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request and then reused by this extension.
                if (renderer == null) {
                    renderer = new BalloonParachuteItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The choice depends on the local player, not on the rendered stack, so every parachute
        // animates as flying while that player is deployed.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            Player player = ClientUtils.getClientPlayer();
            if (player != null && isDeployed(player)) {
                return state.setAndContinue(FLY);
            }
            return state.setAndContinue(IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
