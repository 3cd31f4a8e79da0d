/*
 * Client-side handlers for the mod's visual and sound effects. Each client tick, in the END phase,
 * advances the intro video, fade, music and ambient block sound helpers. The same tick tracks
 * entry into and exit from the airship dimension, switching clouds off, keeping a wind sound
 * playing and restoring the saved cloud setting on leaving. Camera-angle events add airship sway,
 * a generic shake read from ShakeState, and a parachute burst plus wind wobble; tick handlers
 * count these down, and the partial tick smooths them between ticks. While a parachute is deployed
 * the hand is hidden and a parachute item is drawn above the player, and merchant screens get a
 * reset-trade button that is repositioned or removed before each frame.
 */
package dorlevia.legendary_additions.events;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.client.ClientFadeState;
import dorlevia.legendary_additions.client.ClientResetTradeInfo;
import dorlevia.legendary_additions.client.sound.AmbientBlockSoundManager;
import dorlevia.legendary_additions.client.sound.MusicPlayer;
import dorlevia.legendary_additions.client.video.ClientIntroVideoHelper;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.items.BalloonParachuteItem;
import dorlevia.legendary_additions.level.OverworldPregen;
import dorlevia.legendary_additions.parachute.ClientParachuteState;
import dorlevia.legendary_additions.screens.ResetTradeButton;
import dorlevia.legendary_additions.sounds.AirshipAmbientSound;
import dorlevia.legendary_additions.sounds.ParachuteWindSound;
import dorlevia.legendary_additions.util.ShakeState;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    /**
     * Cache of one parachute ItemStack per dye colour, built on the first request so that render
     * frames reuse the same stack instead of allocating one each frame.
     */
    private static final Map<DyeColor, ItemStack> PARACHUTE_STACKS = new EnumMap<>(DyeColor.class);
    private static ItemStack parachuteStack(DyeColor color) {
        return PARACHUTE_STACKS.computeIfAbsent(color, c -> new ItemStack(BalloonParachuteItem.byColor(c)));
    }

    /**
     * Key of the airship dimension; both the tick handler and the sway handler compare the current
     * level's key against it.
     */
    private static final ResourceKey<Level> AIRSHIP = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("legendary_additions", "airship"));

    /**
     * Airship state used by onClientTick: inAirship is the last answer seen, windSound is the
     * sound started on entry, and savedCloudStatus is the player's cloud setting to put back on
     * leaving.
     */
    private static boolean inAirship = false;
    private static AirshipAmbientSound windSound = null;
    private static CloudStatus savedCloudStatus = null;

    /**
     * Amplitudes are in degrees added to the camera angles; frequencies are in radians per second
     * of game time, because onCameraSway divides ticks by 20.
     */
    private static final float SWAY_ROLL_AMPLITUDE = 3.0F;
    private static final float SWAY_PITCH_AMPLITUDE = 1.5F;
    private static final float SWAY_YAW_AMPLITUDE = 0.5F;

    private static final float SWAY_ROLL_FREQ = 0.6F;
    private static final float SWAY_PITCH_FREQ = 0.9F;
    private static final float SWAY_YAW_FREQ = 0.3F;

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // Setting the sound to null keeps every sound from starting while the intro video or its
        // black curtain is showing.
        if (ClientIntroVideoHelper.ACTIVE || ClientIntroVideoHelper.CURTAIN) event.setSound(null);
    }

    @SubscribeEvent
    public static void onRenderScreenFade(RenderGuiEvent.Post event) {
        // Alpha is interpolated with the partial tick, and nothing is drawn once it reaches zero.
        float alpha = ClientFadeState.alpha(event.getPartialTick());
        if (alpha <= 0.0F) return;
        Minecraft mc = Minecraft.m_91087_();
        // Alpha goes into the top byte above ClientFadeState's RGB; for example, alpha 0.5 gives
        // (int) 127.5 = 127, so the top byte is 0x7F.
        int color = ((int) (alpha * 255.0F) << 24) | ClientFadeState.rgb();
        GuiGraphics g = event.getGuiGraphics();
        // The pose is pushed before the translation and popped after it, so the z offset does not
        // leak into later GUI drawing.
        g.m_280168_().m_85836_();
        // Raise the fill to z=1000 so it covers the rest of the HUD.
        g.m_280168_().m_252880_(0.0F, 0.0F, 1000.0F);
        g.m_280509_(0, 0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), color);
        g.m_280262_();
        g.m_280168_().m_85849_();
    }

    // Tracked block loops belong to the world being left.
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        AmbientBlockSoundManager.clear();
    }

    // Solid black cover over the whole screen while the intro curtain is up.
    @SubscribeEvent
    public static void onRenderIntroCurtain(RenderGuiEvent.Post event) {
        if (!ClientIntroVideoHelper.CURTAIN) return;
        Minecraft mc = Minecraft.m_91087_();
        event.getGuiGraphics().m_280509_(0, 0, mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_(), 0xFF000000);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work runs once per tick in the END phase; the helpers tick before the world check, so
        // they keep advancing when no world is loaded.
        if (event.phase != TickEvent.Phase.END) return;
        ClientIntroVideoHelper.tick();
        ClientFadeState.tick();
        MusicPlayer.tick();
        AmbientBlockSoundManager.tick();
        Minecraft mc = Minecraft.m_91087_();
        // With no world loaded the airship state is cleared, and the saved cloud setting is
        // restored if the player left while inside.
        if (mc.f_91073_ == null) {
            if (inAirship && savedCloudStatus != null) {
                mc.f_91066_.m_232050_().m_231514_(savedCloudStatus);
                savedCloudStatus = null;
            }
            inAirship = false;
            return;
        }

        boolean nowInAirship = mc.f_91073_.m_46472_().equals(AIRSHIP);

        // On entry the current cloud setting is saved before clouds are forced off, so it can be
        // restored later, and then the wind sound starts.
        if (nowInAirship && !inAirship) {
            savedCloudStatus = mc.f_91066_.m_232050_().m_231551_();
            mc.f_91066_.m_232050_().m_231514_(CloudStatus.OFF);
            windSound = new AirshipAmbientSound();
            mc.m_91106_().m_120367_(windSound);
            inAirship = true;
        } else if (nowInAirship && inAirship) {
            // While the player stays inside, the wind sound is recreated whenever it is missing or
            // the sound manager no longer reports it as active, so it resumes after it ends.
            if (windSound == null || !mc.m_91106_().m_120403_(windSound)) {
                windSound = new AirshipAmbientSound();
                mc.m_91106_().m_120367_(windSound);
            }
        } else if (!nowInAirship && inAirship) {
            if (savedCloudStatus != null) {
                mc.f_91066_.m_232050_().m_231514_(savedCloudStatus);
                savedCloudStatus = null;
            }
            windSound = null;
            inAirship = false;
        }
    }

    @SubscribeEvent
    public static void onCameraSway(ViewportEvent.ComputeCameraAngles event) {
        // No sway while the overworld pregeneration is running.
        if (OverworldPregen.isRunning()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || !mc.f_91073_.m_46472_().equals(AIRSHIP)) return;

        // Time is in seconds of game time; for example, at tick 200 with partial tick 0.5, time is
        // 10.025 and roll adds sin(6.015) × 3 ≈ -0.80 degrees.
        float time = (mc.f_91073_.m_46467_() + (float) event.getPartialTick()) / 20.0F;
        float roll = (float) Math.sin(time * SWAY_ROLL_FREQ) * SWAY_ROLL_AMPLITUDE;
        float pitch = (float) Math.sin(time * SWAY_PITCH_FREQ) * SWAY_PITCH_AMPLITUDE;
        float yaw = (float) Math.sin(time * SWAY_YAW_FREQ) * SWAY_YAW_AMPLITUDE;

        // Offsets are added to the existing angles, so this sway stacks with the other camera
        // handlers.
        event.setRoll(event.getRoll() + roll);
        event.setPitch(event.getPitch() + pitch);
        event.setYaw(event.getYaw() + yaw);
    }

    // ── Parachute camera burst ────────────────────────────────────────────────
    private static boolean wasParachuteDeployed = false;
    /**
     * Counts down from PARACHUTE_SHAKE_DURATION after the parachute goes from stowed to deployed;
     * wasParachuteDeployed holds last tick's state, so the burst and wind sound trigger only on
     * that change.
     */
    private static int parachuteShakeTicks = 0;
    private static final int PARACHUTE_SHAKE_DURATION = 8;
    private static final float PARACHUTE_BURST_INTENSITY = 1.8F;
    private static final float PARACHUTE_WIND_INTENSITY  = 0.8F;
    private static final float WIND_PITCH_FREQ = 0.3F;
    private static final float WIND_YAW_FREQ   = 0.2F;
    private static final float WIND_ROLL_FREQ  = 0.3F;

    @SubscribeEvent
    public static void onParachuteShakeTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        boolean deployed = mc.f_91074_ != null && BalloonParachuteItem.isDeployed(mc.f_91074_);
        // A fresh deployment sets the countdown to 8 and plays ParachuteWindSound once; otherwise
        // the countdown falls by one per tick until it reaches zero.
        if (deployed && !wasParachuteDeployed) {
            parachuteShakeTicks = PARACHUTE_SHAKE_DURATION;
            mc.m_91106_().m_120367_(new ParachuteWindSound());
        } else if (parachuteShakeTicks > 0) {
            parachuteShakeTicks--;
        }
        wasParachuteDeployed = deployed;
    }

    /**
     * Number of final ticks over which a generic shake fades linearly to zero.
     */
    private static final int SHAKE_FADE_TICKS = 10;

    // ── Generic camera shake burst ────────────────────────────────────────────
    @SubscribeEvent
    public static void onShakeTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // ShakeState.ticks is counted down here and read by onShakeCamera; it stops at zero.
        if (ShakeState.ticks > 0)
            ShakeState.ticks--;
    }

    @SubscribeEvent
    public static void onShakeCamera(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        if (ShakeState.ticks <= 0 || mc.f_91073_ == null) return;
        // Subtracting the partial tick makes the fade move smoothly between ticks.
        float remaining = ShakeState.ticks - (float) event.getPartialTick();
        if (remaining <= 0.0f) return;
        // The fade window is the shorter of 10 ticks and the shake's total. For example, with a
        // total of 20, 5 ticks left and partial tick 0.5, remaining is 4.5 and fade is 0.45. A
        // zero total skips the division and keeps full strength.
        float fadeTicks = Math.min(SHAKE_FADE_TICKS, ShakeState.totalTicks);
        float fade = fadeTicks <= 0f ? 1.0f : Math.min(remaining / fadeTicks, 1.0f);
        float intensity = ShakeState.intensity * fade;
        // Time here is in raw ticks, so these sines swing much faster than the airship sway; the
        // three different frequencies keep the axes from moving in step.
        float time = (float) (mc.f_91073_.m_46467_() + event.getPartialTick());
        event.setPitch(event.getPitch() + (float) (Math.sin(time * 3.1) * intensity));
        event.setYaw(event.getYaw() + (float) (Math.sin(time * 2.7) * intensity * 0.6));
        event.setRoll(event.getRoll() + (float) (Math.sin(time * 3.7) * intensity * 0.8));
    }

    @SubscribeEvent
    public static void onParachuteShake(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        boolean flying = mc.f_91074_ != null && BalloonParachuteItem.isDeployed(mc.f_91074_);
        // Nothing is added unless a burst is counting down or the parachute is still deployed;
        // when both hold, their contributions add together.
        if (parachuteShakeTicks <= 0 && !flying) return;
        float time = (float)(mc.f_91073_.m_46467_() + event.getPartialTick());
        float pitch = 0f, yaw = 0f, roll = 0f;
        if (parachuteShakeTicks > 0) {
            // Progress runs from 1 to 0 over the burst and is squared; for example, 4 ticks left
            // at partial tick 0 gives 0.5, so burst is 1.8 × 0.25 = 0.45.
            float progress = (parachuteShakeTicks - (float) event.getPartialTick()) / PARACHUTE_SHAKE_DURATION;
            float burst = PARACHUTE_BURST_INTENSITY * progress * progress;
            pitch += Math.sin(time * 3.1) * burst;
            yaw   += Math.sin(time * 2.7) * burst * 0.6;
            roll  += Math.sin(time * 3.7) * burst * 0.8;
        }
        // A slow wind wobble of fixed strength 0.8 lasts for as long as the parachute stays
        // deployed.
        if (flying) {
            pitch += Math.sin(time * WIND_PITCH_FREQ) * PARACHUTE_WIND_INTENSITY;
            yaw   += Math.sin(time * WIND_YAW_FREQ)   * PARACHUTE_WIND_INTENSITY * 0.6f;
            roll  += Math.sin(time * WIND_ROLL_FREQ)  * PARACHUTE_WIND_INTENSITY * 0.8f;
        }
        event.setPitch(event.getPitch() + pitch);
        event.setYaw(event.getYaw() + yaw);
        event.setRoll(event.getRoll() + roll);
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Cancelling the event hides the hand while the parachute is deployed.
        if (mc.f_91074_ != null && BalloonParachuteItem.isDeployed(mc.f_91074_)) {
            event.setCanceled(true);
            return;
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        Minecraft mc = Minecraft.m_91087_();
        // Draws only at the after-entities stage, only for the local player, when the camera check
        // passes and a parachute is deployed.
        if (mc.f_91074_ == null || !mc.f_91066_.m_92176_().m_90612_() || !BalloonParachuteItem.isDeployed(mc.f_91074_)) return;

        // The colour from ClientParachuteState selects the cached stack for that colour.
        ItemStack stack = parachuteStack(ClientParachuteState.getColor(mc.f_91074_));
        Vec3 cam = event.getCamera().m_90583_();
        float pt = event.getPartialTick();

        // The player's position is interpolated between the last and current tick with the partial
        // tick, then made relative to the camera, because the pose stack is in camera space.
        double px = Mth.m_14139_(pt, mc.f_91074_.f_19790_, mc.f_91074_.m_20185_()) - cam.f_82479_;
        double py = Mth.m_14139_(pt, mc.f_91074_.f_19791_, mc.f_91074_.m_20186_()) - cam.f_82480_;
        double pz = Mth.m_14139_(pt, mc.f_91074_.f_19792_, mc.f_91074_.m_20189_()) - cam.f_82481_;

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // The item is lifted 1.2 blocks above the player's position and turned by the negated
        // interpolated yaw, so it turns along with the player.
        poseStack.m_85837_(px, py + 1.2, pz);

        float yaw = mc.f_91074_.m_5675_(pt);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        mc.m_91291_().m_269128_(
                stack,
                ItemDisplayContext.NONE,
                15728880,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                mc.f_91074_.m_9236_(),
                0
        );

        poseStack.m_85849_();
    }

    // ── Reset Trade button ────────────────────────────────────────────────────
    @SubscribeEvent
    public static void preRenderScreen(ScreenEvent.Render.Pre event) {
        // Runs before each merchant screen frame: each reset-trade button is moved to follow the
        // screen's position and rechecks whether it is enabled.
        if (!Config.Baked.resetTradeEnabled) return;
        if (!(event.getScreen() instanceof MerchantScreen merchantScreen)) return;
        ResetTradeButton buttonToRemove = null;
        for (GuiEventListener button : merchantScreen.m_6702_()) {
            if (button instanceof ResetTradeButton resetTradeButton) {
                resetTradeButton.updatePosition(merchantScreen.getGuiLeft(), merchantScreen.getGuiTop());
                resetTradeButton.checkEnabled();
                // A button is marked for removal once the villager has XP or a reset is not
                // allowed. Only the last match found is removed, and only after the loop, so the
                // list is not changed while it is being iterated.
                if (resetTradeButton.hasVillagerXp() || !resetTradeButton.isAllowed()) {
                    buttonToRemove = resetTradeButton;
                }
            }
        }
        if (buttonToRemove != null) {
            buttonToRemove.f_93623_ = false;
            buttonToRemove.f_93624_ = false;
            merchantScreen.m_6702_().remove(buttonToRemove);
        }
    }

    @SubscribeEvent
    public static void screenInitPost(ScreenEvent.Init.Post event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (!Config.Baked.resetTradeEnabled || player == null) return;
        if (!(event.getScreen() instanceof MerchantScreen merchantScreen)) return;
        // Client trade info is reset each time a merchant screen is built, then a new button is
        // added with the player, the screen's menu and its current position.
        ClientResetTradeInfo.reset();
        event.addListener(new ResetTradeButton(
                player,
                merchantScreen.m_6262_(),
                merchantScreen.getGuiLeft(),
                merchantScreen.getGuiTop()
        ));
    }
}
