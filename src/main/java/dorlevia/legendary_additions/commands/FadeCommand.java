/*
 * Registers two operator-only commands, /fadeblack and /fadewhite, that differ only in the color
 * passed to build. Each converts its three second-based durations to ticks once, then sends a
 * ScreenFadePacket through NetworkHandler to every target. With no targets argument, the issuer is
 * the only target, and self fails for a source that is not a player.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.ScreenFadePacket;

/** {@code /fadeblack} and {@code /fadewhite <fadeIn> <hold> <fadeOut> [targets]} fade the screen
 * to black or white for the issuer or the listed players. Durations are in seconds. */
public class FadeCommand {

    /**
     * Colors are packed 24-bit RGB values with no alpha byte.
     */
    private static final int BLACK = 0x000000;
    private static final int WHITE = 0xFFFFFF;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(build("fadeblack", BLACK));
        dispatcher.register(build("fadewhite", WHITE));
    }

    /**
     * All three durations are required and limited to 0 to 600 seconds by the argument type, so
     * the largest value sent is 12000 ticks. The optional targets selector must follow fadeOut.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> build(String name, int color) {
        return Commands.m_82127_(name)
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("fadeIn", FloatArgumentType.floatArg(0f, 600f))
                        .then(Commands.m_82129_("hold", FloatArgumentType.floatArg(0f, 600f))
                                .then(Commands.m_82129_("fadeOut", FloatArgumentType.floatArg(0f, 600f))
                                        .executes(context -> execute(context, color, self(context)))
                                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                                .executes(context -> execute(context, color, EntityArgument.m_91477_(context, "targets")))))));
    }

    private static Collection<ServerPlayer> self(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        return Collections.singleton(context.getSource().m_81375_());
    }

    private static int execute(CommandContext<CommandSourceStack> context, int color, Collection<ServerPlayer> targets) {
        // Durations are converted once, before the loop, so every target receives identical
        // timings.
        final int fadeIn = ticks(FloatArgumentType.getFloat(context, "fadeIn"));
        final int hold = ticks(FloatArgumentType.getFloat(context, "hold"));
        final int fadeOut = ticks(FloatArgumentType.getFloat(context, "fadeOut"));
        for (ServerPlayer player : targets) {
            // Each packet is addressed to exactly one player. The supplier captures the for-each
            // variable, which is effectively final for each iteration.
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ScreenFadePacket(fadeIn, hold, fadeOut, color));
        }
        return targets.size();
    }

    /**
     * Rounds to the nearest tick at 20 ticks per second: 1.5 seconds gives 30, 0.03 gives 0.6 and
     * rounds to 1, and 0.02 gives 0.4 and rounds to 0.
     */
    private static int ticks(float seconds) {
        return Math.round(seconds * 20f);
    }
}
