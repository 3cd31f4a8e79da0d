/*
 * Registers the fade commands on a test server and checks where their three numbers may lie. Both
 * 0 and 600 are accepted, while 600.5 and -0.1 are refused, and a player name may follow as the
 * target. 1 means accepted and 0 refused.
 */
package dorlevia.legendary_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FadeCommandTest {
    @TempDir
    Path world;

    @Test
    void durationsMustLieBetweenZeroAndSixHundredSeconds() {
        MinecraftServer server = TestWorld.server(world);
        // The player is made an operator, so permission does not decide these results.
        ServerPlayer player = TestWorld.player(server, "Alex", true);
        CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
        FadeCommand.register(dispatcher);
        CommandSourceStack source = player.m_20203_();

        assertEquals(1, server.m_129892_().m_230957_(source, "fadeblack 0 600 0.5"));
        assertEquals(1, server.m_129892_().m_230957_(source, "fadewhite 1 1 1 Alex"));
        assertEquals(0, server.m_129892_().m_230957_(source, "fadeblack 0 600.5 1"));
        assertEquals(0, server.m_129892_().m_230957_(source, "fadewhite -0.1 1 1"));
        // Without targets the issuer is the target, so the console cannot fade itself.
        assertEquals(0, server.m_129892_().m_230957_(server.m_129893_(), "fadeblack 1 1 1"));
    }
}
