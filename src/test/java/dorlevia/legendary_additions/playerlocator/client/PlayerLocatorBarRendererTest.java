/*
 * Renders the locator bar into a recording GuiGraphics and checks which marker textures are drawn
 * and where. The test installs a local player in the client singleton, feeds two markers into the
 * client state, and then turns on the only-on-tab config. tearDown clears the markers and the
 * local player and sets the key mapping back to false, so later tests start without them.
 */
package dorlevia.legendary_additions.playerlocator.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;

class PlayerLocatorBarRendererTest {
    /** Records each marker drawn: its texture path and centre x. */
    private static class Recording extends GuiGraphics {
        final List<String> markers = new ArrayList<>();

        @Override
        public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            // The centre x is x plus half the width, using integer division.
            markers.add(texture.m_135815_() + "@" + (x + width / 2));
        }
    }

    @AfterEach
    void tearDown() {
        PlayerLocatorClientState.clear();
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91066_.f_92099_.m_7249_(false);
    }

    private static List<String> draw() {
        Recording g = new Recording();
        // The handler is called directly with a Post event and a partial tick of 0.
        PlayerLocatorBarRenderer.onRenderGui(new RenderGuiEvent.Post(g, 0F));
        return g.markers;
    }

    @Test
    void drawsMarkersInViewWithTheirArrowAndHonoursOnlyOnTab() {
        Config.Baked.playerLocatorEnabled = true;
        Config.Baked.playerLocatorOnlyOnTab = false;
        // yaw 0 looks along +z
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(new ClientLevel(), new GameProfile(UUID.randomUUID(), "Dev"));
        // The first marker points forward 0.6 and up 0.8, which the renderer draws as the up
        // arrow. The second points straight behind a player facing +z, so it is not drawn.
        PlayerLocatorClientState.receive(List.of(
                new PlayerLocatorMarker(new UUID(0, 1), new Vec3(0, 0.8, 0.6), 10, 0xFF0000),
                new PlayerLocatorMarker(new UUID(0, 2), new Vec3(0, 0, -1), 10, 0x00FF00)));

        // ahead and steeply above: the up arrow in the middle of the 427-wide GUI; behind: not drawn
        List<String> drawn = List.of("textures/gui/player_marker_up.png@213");
        assertEquals(drawn, draw());

        Config.Baked.playerLocatorOnlyOnTab = true;
        // With only-on-tab set and the key mapping not set, nothing is drawn.
        assertEquals(List.of(), draw());
        Minecraft.m_91087_().f_91066_.f_92099_.m_7249_(true);
        // After the f_92099_ key mapping is set with true, the same marker is drawn again.
        assertEquals(drawn, draw());
    }
}
