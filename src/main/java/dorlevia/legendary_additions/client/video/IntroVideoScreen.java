/*
 * Plays a fullscreen intro video over a black cover, then fades back to the game. open checks that
 * FFmpeg is available before showing the screen. Setup resolves the media, mutes game audio and
 * sends a cinematic lock to the server. Each frame's draw starts the player once a three-second
 * delay has passed, and it drives a time-based outro that fades first the video and then the black
 * cover before closing. A load failure, a timeout, the video ending or holding ESC all lead into
 * that same outro, and release undoes the lock, the mute and the player.
 */
package dorlevia.legendary_additions.client.video;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
import org.watermedia.api.codecs.CodecsAPI;
import org.watermedia.api.player.MRL;
import org.watermedia.api.player.MediaPlayer;
import org.watermedia.api.player.PlayerAPI;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.client.sound.MusicPlayer;
import dorlevia.legendary_additions.events.AirshipDimensionEvents;
import dorlevia.legendary_additions.events.MushroomKingdomEvents;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.CinematicLockPacket;
import dorlevia.legendary_additions.registry.SoundRegistry;

/** Fullscreen airship intro video playback via WaterMedia's GPU-texture player. */
@OnlyIn(Dist.CLIENT)
public class IntroVideoScreen extends Screen {

    /** How long to wait for the video to load or download before giving up. */
    private static final long LOAD_TIMEOUT_MILLIS = 20_000L;

    /**
     * Raw URI string from open, resolved into mrl during setup.
     */
    private final String uri;

    /**
     * Stays null until setup resolves it, so it also marks setup as done; a later setup call sees
     * it and skips the rest.
     */
    private MRL mrl;
    /**
     * Null until tryStart succeeds; render uses null as "nothing playing yet" and draws only the
     * cover and hint.
     */
    private MediaPlayer player;
    /**
     * Anchors both the three-second start delay and the load timeout.
     */
    private long startMillis;
    private long playMillis;
    /**
     * Set by any resolve, load or start problem; the next render sees it and begins the outro.
     */
    private boolean failed;
    /**
     * Once set it is never cleared; outroMillis is the time base for both outro fades.
     */
    private boolean outro;
    private long outroMillis;
    /**
     * True only while this screen has silenced audio, so release restores music at most once.
     */
    private boolean muted;
    /** When ESC started being held; 0 while not held. */
    private long escHeldSince;
    /** Until when the skip hint stays visible after ESC is pressed. */
    private long hintUntil;

    private IntroVideoScreen(String uri) {
        super(Component.m_237119_());
        this.uri = uri;
    }

    /**
     * If the FFmpeg check throws or FFmpeg is unavailable, the helper is aborted, which releases the
     * cinematic lock, and no screen opens.
     */
    public static void open(String uri) {
        // Catching Throwable also covers linkage errors when the codecs API is absent or too old.
        boolean ffmpeg;
        try {
            ffmpeg = CodecsAPI.ffmpegLoaded();
        } catch (Throwable t) {
            LegendaryAdditions.LOGGER.warn("WaterMedia 3.0.3 or newer is required, skipping airship intro video.", t);
            ClientIntroVideoHelper.abort();
            return;
        }
        if (!ffmpeg) {
            LegendaryAdditions.LOGGER.warn("WaterMedia FFmpeg is not available, skipping airship intro video.");
            ClientIntroVideoHelper.abort();
            return;
        }
        // The cinematic lock is taken by the screen's own setup, not here.
        Minecraft.m_91087_().m_91152_(new IntroVideoScreen(uri));
    }

    @Override
    protected void m_7856_() {
        // Hide the cursor while the video plays.
        GLFW.glfwSetInputMode(this.f_96541_.m_91268_().m_85439_(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);
        // Setup can run again for the same screen; once mrl exists only the cursor is re-hidden,
        // so the timer, lock and mute are not reset.
        if (this.mrl != null) {
            return;
        }
        this.startMillis = System.currentTimeMillis();
        // Shared flag, cleared again in release.
        ClientIntroVideoHelper.ACTIVE = true;
        // Released by the matching false packet in release.
        NetworkHandler.INSTANCE.sendToServer(new CinematicLockPacket(true));
        this.muted = true;

        // Silence all sounds and music while the video plays.
        Minecraft.m_91087_().m_91397_().m_120186_();
        Minecraft.m_91087_().m_91106_().m_120391_();

        try {
            this.mrl = PlayerAPI.mrl(URI.create(this.uri));
        } catch (Throwable t) {
            LegendaryAdditions.LOGGER.warn("Could not resolve airship intro video: {}", t.toString());
            // Only flags the failure; the first render then starts the outro without waiting for
            // the start delay.
            this.failed = true;
        }
    }

    private void tryStart() {
        // Called every frame after the delay, so these guards create the player at most once and
        // stop retrying after a failure.
        if (this.player != null || this.failed || this.mrl == null) {
            return;
        }
        MRL.Status status = this.mrl.status();
        if (status == MRL.Status.FETCHING) {
            // Measured from startMillis, so the three-second wait counts toward the 20 s limit:
            // still FETCHING 20.001 s after setup means failure.
            if (System.currentTimeMillis() - this.startMillis > LOAD_TIMEOUT_MILLIS) {
                LegendaryAdditions.LOGGER.warn("Timed out loading the airship intro video.");
                this.failed = true;
            }
            return;
        }
        // Any status other than FETCHING or LOADED is final and fails the load.
        if (status != MRL.Status.LOADED) {
            LegendaryAdditions.LOGGER.warn("Airship intro video could not be loaded: {}", status);
            this.failed = true;
            return;
        }
        try {
            Minecraft mc = Minecraft.m_91087_();
            // tryStart is called from render, so this is the render thread; the GL engine supplier
            // gets it for texture work.
            Thread renderThread = Thread.currentThread();
            this.player = PlayerAPI.player(this.mrl, () -> PlayerAPI.glEngine(renderThread, mc), PlayerAPI::alEngine);
            if (this.player == null) {
                LegendaryAdditions.LOGGER.warn("WaterMedia returned no player for the airship intro video.");
                this.failed = true;
                return;
            }
            this.player.volume(100);
            this.player.speed(1.0F);
            this.player.start();
            this.playMillis = System.currentTimeMillis();
        } catch (Throwable t) {
            LegendaryAdditions.LOGGER.warn("Could not start airship intro video: {}", t.toString());
            this.player = null;
            this.failed = true;
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Fade lengths in seconds: the video fades over 1 s, then the black cover over 1.5 s.
        float gameFade = 1.5F;
        float videoFade = 1.0F;
        long now = System.currentTimeMillis();

        // Wait a few seconds before starting playback.
        float elapsed = (now - this.startMillis) / 1000.0F;
        // Example: setup at t=0 means the first start attempt is on the first frame at or after
        // t=3 s.
        if (elapsed >= 3.0F) {
            tryStart();
        }

        if (!this.outro && (this.failed || this.player != null && (this.player.ended() || this.player.error()))) {
            beginOutro();
        }

        float blackAlpha = 1.0F;
        if (this.outro) {
            float since = (now - this.outroMillis) / 1000.0F;
            // The black stays solid while the video fades to transparent; the game
            // only gets fully visible once both are done, with a short crossfade.
            blackAlpha = 1.0F - Math.min(1.0F, Math.max(0.0F, (since - videoFade) / Math.max(0.01F, gameFade)));
            if (blackAlpha <= 0.0F) {
                // The close path runs release before leaving the screen.
                m_7379_();
                return;
            }
        }

        // Cover the game during load, after the video, and during the black fade-out.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, argb(blackAlpha, 0, 0, 0));

        // ESC must work while nothing plays yet too, i.e. through the load window.
        tickSkip(now);

        if (this.player == null) {
            drawSkipHint(guiGraphics, now);
            return;
        }

        // The video fades out only when the outro starts or the video is about to end.
        float videoAlpha = 1.0F;
        if (this.outro) {
            float since = (now - this.outroMillis) / 1000.0F;
            // Example: 0.4 s into the outro gives alpha 0.6; at 1 s the video stops drawing.
            videoAlpha = 1.0F - Math.min(1.0F, since / Math.max(0.01F, videoFade));
        } else {
            long duration = this.player.duration();
            long time = this.player.time();
            // Skips the fade while duration or time is not yet known (not above zero).
            if (duration > 0L && time > 0L) {
                float remaining = (duration - time) / 1000.0F;
                if (remaining < videoFade) {
                    // Example: 0.4 s left gives alpha 0.4, so a natural ending fades out before
                    // the outro starts.
                    videoAlpha = Math.min(videoAlpha, Math.max(0.0F, remaining / videoFade));
                }
            }
        }
        if (videoAlpha > 0.0F) {
            drawVideo(guiGraphics, videoAlpha);
        }
        drawSkipHint(guiGraphics, now);
    }

    /**
     * Polls the raw key state every frame, because key events are swallowed and only show the
     * hint. ESC held from t=5.0 s starts the outro at the first frame at or after t=7.0 s;
     * releasing earlier resets the count.
     */
    private void tickSkip(long now) {
        if (this.outro) {
            this.escHeldSince = 0L;
            return;
        }
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        if (InputConstants.m_84830_(window, GLFW.GLFW_KEY_ESCAPE)) {
            if (this.escHeldSince == 0L) {
                this.escHeldSince = now;
            }
            this.hintUntil = now + 2000L;
            if (now - this.escHeldSince >= 2000L) {
                beginOutro();
            }
        } else {
            this.escHeldSince = 0L;
        }
    }

    private void drawSkipHint(GuiGraphics guiGraphics, long now) {
        // The hint lasts 2 s after the last key, click or ESC poll, and never shows during the
        // outro.
        if (this.outro || now >= this.hintUntil) {
            return;
        }
        // Fades only in the last 500 ms: 250 ms left gives (0.5*255)=127; an alpha of 4 or less is
        // skipped as invisible.
        int a = (int) (Math.max(0.0F, Math.min(1.0F, (this.hintUntil - now) / 500.0F)) * 255.0F);
        if (a <= 4) {
            return;
        }
        Component text = Component.m_237115_("gui.legendary_additions.intro_skip");
        int width = this.f_96547_.m_92852_(text);
        guiGraphics.m_280614_(this.f_96547_, text, this.f_96543_ - width - 10, this.f_96544_ - 16, (a << 24) | 0xFFFFFF, true);
    }

    private void drawVideo(GuiGraphics guiGraphics, float alpha) {
        long texture = this.player.texture();
        // A texture id of zero or less is treated as no frame yet, so nothing is drawn for it.
        if (texture <= 0L) {
            return;
        }
        this.player.width();
        this.player.height();

        // Stretch the video over the whole screen.
        float x0 = 0.0F, y0 = 0.0F;
        float x1 = this.f_96543_, y1 = this.f_96544_;

        Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, (int) texture);
        // Fade alpha goes through the shader color; it is reset after the draw so later GUI
        // drawing is not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Texture v is 0 on the top edge and 1 on the bottom edge, and u runs 0 to 1 from left to
        // right.
        buffer.m_252986_(matrix, x0, y1, 0.0F).m_7421_(0.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, x1, y1, 0.0F).m_7421_(1.0F, 1.0F).m_5752_();
        buffer.m_252986_(matrix, x1, y0, 0.0F).m_7421_(1.0F, 0.0F).m_5752_();
        buffer.m_252986_(matrix, x0, y0, 0.0F).m_7421_(0.0F, 0.0F).m_5752_();
        BufferUploader.m_231202_(buffer.m_231175_());
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    private void beginOutro() {
        this.outro = true;
        this.outroMillis = System.currentTimeMillis();
    }

    /**
     * Clamps alpha to 0..1 before scaling: alpha 0.5 with black gives 127<<24, i.e. 0x7F000000.
     */
    private static int argb(float alpha, int r, int g, int b) {
        int a = (int) (Math.min(1.0F, Math.max(0.0F, alpha)) * 255.0F);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        showSkipHint();
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        showSkipHint();
        return true;
    }

    private void showSkipHint() {
        if (!this.outro) {
            this.hintUntil = System.currentTimeMillis() + 2000L;
        }
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_86600_() {
        // Keep anything the game itself puts out quiet until the video is gone.
        if (this.muted) {
            Minecraft.m_91087_().m_91397_().m_120186_();
        }
    }

    @Override
    public void m_7861_() {
        release();
        GLFW.glfwSetInputMode(this.f_96541_.m_91268_().m_85439_(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
        super.m_7861_();
    }

    @Override
    public void m_7379_() {
        release();
        Minecraft.m_91087_().m_91152_(null);
    }

    private void release() {
        // ACTIVE and the unlock packet are sent on every call; only the music and player steps are
        // guarded.
        ClientIntroVideoHelper.ACTIVE = false;
        NetworkHandler.INSTANCE.sendToServer(new CinematicLockPacket(false));
        if (this.muted) {
            this.muted = false;
            // Resume music and play the dimension's intro-end theme right away.
            Minecraft.m_91087_().m_91106_().m_120407_();
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(AirshipDimensionEvents.AIRSHIP)) {
                // Only the Airship and Mushroom Kingdom dimensions get an intro-end theme; any
                // other level just resumes normal music.
                MusicPlayer.playNow(SoundRegistry.AIRSHIP_INTRO_END_MUSIC.getId());
            }
            else if (mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) {
                MusicPlayer.playNow(SoundRegistry.MUSHROOM_KINGDOM_INTRO_END_MUSIC.getId());
            }
        }
        if (this.player != null) {
            // Stop and release failures are only logged, so closing the screen cannot be blocked
            // by the player.
            try {
                this.player.stop();
                this.player.release();
            } catch (Throwable t) {
                LegendaryAdditions.LOGGER.warn("Could not release airship intro video: {}", t.toString());
            }
            this.player = null;
        }
    }
}
