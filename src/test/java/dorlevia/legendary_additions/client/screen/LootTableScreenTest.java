/*
 * Checks that the loot-table screen sends a message to the server only when Enter confirms a table
 * different from the one it opened with. A stub local client counts deliveries: each message's
 * handling asks it for the player once, so sent equals the number of messages that arrived. The
 * edit box is taken as the screen's first child once the screen is installed.
 */
package dorlevia.legendary_additions.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.network.NetworkHandler;

class LootTableScreenTest {
    /** Messages that reached the server; each delivery asks the client for its player once. */
    private int sent;

    @BeforeEach
    void connect() {
        // The channels must be registered before any screen sends, or its message has nowhere to
        // go.
        NetworkHandler.register();
        // execute runs the work at once, so a message is handled before m_7933_ returns and the
        // count can be checked on the very next line.
        NetworkRegistry.localClient = new NetworkRegistry.LocalClient() {
            @Override
            public ServerPlayer player() {
                sent++;
                // The test only counts deliveries, so the handler is given no player.
                return null;
            }

            @Override
            public void execute(Runnable work) {
                work.run();
            }
        };
    }

    @AfterEach
    void disconnect() {
        // Removed so the counting stub reaches no other test.
        NetworkRegistry.localClient = null;
    }

    private EditBox open(LootTableScreen screen) {
        Minecraft.m_91087_().m_91152_(screen);
        return (EditBox) screen.m_6702_().get(0);
    }

    @Test
    void savesOnlyAChangedTable() {
        LootTableScreen screen = new LootTableScreen(new BlockPos(1, 64, 1), "minecraft:chests/a", false);
        EditBox box = open(screen);
        // The padded text equals the opening table once its surrounding spaces are dropped. So
        // Enter sends nothing (0), yet the screen still closes, as the null current screen shows.
        box.m_94144_(" minecraft:chests/a ");
        screen.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertEquals(0, sent);
        assertNull(Minecraft.m_91087_().f_91080_);

        // A fresh screen is needed because Enter closed the previous one.
        screen = new LootTableScreen(new BlockPos(1, 64, 1), "minecraft:chests/a", false);
        box = open(screen);
        box.m_94144_("minecraft:chests/b");
        screen.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertEquals(1, sent);
    }
}
