package dorlevia.legendary_additions.playerlocator.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;

/**
 * Renders individual marker icons on a 182-pixel strip near the bottom of the
 * screen. Each marker appears at the horizontal (yaw) position the player
 * would have to look at to face it.
 *
 * Markers further off the player's gaze than half the horizontal field of
 * view are not drawn.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PlayerLocatorBarRenderer {

    /** Width of the marker strip in GUI pixels. */
    private static final int BAR_WIDTH = 182;

    private static final ResourceLocation MARKER_TEXTURE = new ResourceLocation("legendary_additions", "textures/gui/player_marker.png");
    private static final ResourceLocation MARKER_TEXTURE_UP = new ResourceLocation("legendary_additions", "textures/gui/player_marker_up.png");
    private static final ResourceLocation MARKER_TEXTURE_DOWN = new ResourceLocation("legendary_additions", "textures/gui/player_marker_down.png");
    private static final int MARKER_SIZE = 10;
    private static final int LABEL_BG_COLOR = 0x80000000;
    private static final int LABEL_TEXT_COLOR = 0xFFFFFFFF;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || player.m_5833_()) return;
        if (!Config.Baked.playerLocatorEnabled) return;

        List<PlayerLocatorMarker> markers = PlayerLocatorClientState.getInterpolatedMarkers();
        if (markers.isEmpty()) return;

        GuiGraphics g = event.getGuiGraphics();
        int screenW = g.m_280182_();
        int screenH = g.m_280206_();

        // Centres the strip on screen, e.g. a 427-pixel-wide GUI gives 213 - 91 = 122.
        int barX = (screenW / 2) - (BAR_WIDTH / 2);

        // "Only on Tab" mode hides the strip whenever the player list key is
        // released.
        boolean tabPressed = mc.f_91066_.f_92099_.m_90857_();
        // This return comes after the gaze checks, so "Only on Tab" hides both the icons and the
        // label.
        if (Config.Baked.playerLocatorOnlyOnTab && !tabPressed) return;

        // Horizontal position uses each marker's yaw relative to the player's
        // gaze, mapped across the horizontal field of view.
        float playerYaw = player.m_146908_();
        int verticalFov = mc.f_91066_.m_231837_().m_231551_();
        double aspect = (double) screenW / screenH;
        // Converts vertical FOV to horizontal for the current aspect ratio. For example, 70° at
        // 16:9 gives 2 * atan(tan 35° * 1.778), about 102.4°.
        double horizontalFov = 2.0 * Math.toDegrees(Math.atan(Math.tan(Math.toRadians(verticalFov / 2.0)) * aspect));

        PlayerLocatorMarker centerMost = null;
        int centerMostCx = 0;
        int centerMostCy = 0;
        double centerMostAbsYaw = Double.MAX_VALUE;

        for (PlayerLocatorMarker marker : markers) {
            Vec3 dir = marker.direction;
            // Yaw of the direction in the same convention as the player's yaw: (0,0,1) gives 0°
            // and (-1,0,0) gives 90°.
            double markerYaw = Math.toDegrees(Math.atan2(-dir.f_82479_, dir.f_82481_));
            // Wrapping keeps the shortest turn, e.g. -170 - 180 = -350 becomes 10.
            double relativeYaw = wrapAngle(markerYaw - playerYaw);

            // Skip markers outside the horizontal field of view.
            if (Math.abs(relativeYaw) > horizontalFov / 2.0) continue;
            // Maps the visible yaw range onto 0..1. The left FOV edge gives 0 (barX), straight
            // ahead gives 0.5 (barX + 91), and the right edge gives 1 (barX + 182).
            double progress = (relativeYaw + (horizontalFov / 2.0)) / horizontalFov;
            int cx = barX + (int) Math.round(progress * BAR_WIDTH);

            // Marker icon — use the marker's stored color.
            int cy = screenH - 27;
            int fillColor = 0xFF000000 | (marker.color & 0xFFFFFF);

            // Splits the 0xRRGGBB color into 0..1 channels, e.g. 0xFF8000 gives 1.0, about 0.502
            // and 0.0.
            float red = ((marker.color >> 16) & 0xFF) / 255f;
            float green = ((marker.color >> 8) & 0xFF) / 255f;
            float blue = (marker.color & 0xFF) / 255f;

            // Pick arrow marker matching the marker's vertical direction.
            ResourceLocation texture = MARKER_TEXTURE;
            // Only the y component decides the arrow. For a unit vector, 0.5 means more than 30°
            // above or below horizontal.
            if (dir.f_82480_ > 0.5) texture = MARKER_TEXTURE_UP;
            else if (dir.f_82480_ < -0.5) texture = MARKER_TEXTURE_DOWN;

            // Tint the icon with the marker's color.
            RenderSystem.setShaderColor(red, green, blue, 1f);
            // Draws the whole 10x10 texture centred on (cx, cy).
            g.m_280163_(texture, cx - MARKER_SIZE / 2, cy - MARKER_SIZE / 2,
                    0, 0, MARKER_SIZE, MARKER_SIZE, MARKER_SIZE, MARKER_SIZE);
            // The shader color is global render state. Without this reset, everything drawn later
            // in the GUI would keep the tint.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            double absYaw = Math.abs(relativeYaw);
            // A strict comparison keeps the first of tied markers, and map iteration order decides
            // which one that is.
            if (absYaw < centerMostAbsYaw) {
                centerMostAbsYaw = absYaw;
                centerMost = marker;
                centerMostCx = cx;
                centerMostCy = cy;
            }
        }

        // Name + distance label only on the marker closest to the player's
        // horizontal gaze, and only while Tab is held.
        if (tabPressed && centerMost != null) {
            drawNameLabel(g, mc, centerMost, centerMostCx, centerMostCy);
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Drops markers from this server so they don't appear after joining another.
        PlayerLocatorClientState.clear();
    }

    private static void drawNameLabel(GuiGraphics g, Minecraft mc, PlayerLocatorMarker marker, int cx, int cy) {
        // Falls back to "?" when the UUID has no player list entry, e.g. the player has left.
        String name = "?";
        if (PlayerLocatorMarker.DEATH_MARKER.equals(marker.uuid)) {
            name = Component.m_237115_("gui.legendary_additions.death_marker").getString();
        } else if (mc.m_91403_() != null) {
            PlayerInfo info = mc.m_91403_().m_104949_(marker.uuid);
            if (info != null) {
                name = info.m_105312_().getName();
            }
        }

        Font font = mc.f_91062_;
        // The cast truncates, so 12.9 is shown as "12m".
        String label = name + " · " + (int) marker.distance + "m";
        int labelW = font.m_92895_(label);
        int labelX = cx - (labelW / 2);
        int labelY = cy - 13;

        // Half-transparent box with a 2-pixel margin around the text, placed above the icon.
        g.m_280509_(labelX - 2, labelY - 2, labelX + labelW + 2, labelY + 9, LABEL_BG_COLOR);
        g.m_280056_(font, label, labelX, labelY, LABEL_TEXT_COLOR, true);
    }

    /**
     * Result lies in [-180, 180] for any finite input. The loops handle values several turns away.
     */
    private static double wrapAngle(double deg) {
        while (deg > 180.0) deg -= 360.0;
        while (deg < -180.0) deg += 360.0;
        return deg;
    }
}
