/*
 * Registers a shake command with three executable forms that differ only in which optional
 * arguments were typed. Every form funnels into execute, which sends one ShakePacket to each
 * target player. A missing intensity falls back to DEFAULT_INTENSITY, and missing targets fall
 * back to the caller alone.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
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
import dorlevia.legendary_additions.network.packets.ShakePacket;

/** {@code /shake <ticks> [<intensity>] [<targets>]} - shakes the camera via the shake packet.
 *  Defaults: just you, intensity 4. */
public class ShakeCommand {

    private static final float DEFAULT_INTENSITY = 4.0F;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("shake")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 20 * 300))
                        .executes(context -> execute(context, IntegerArgumentType.getInteger(context, "ticks"),
                                DEFAULT_INTENSITY, self(context)))
                        .then(Commands.m_82129_("intensity", FloatArgumentType.floatArg(0.0F, 50.0F))
                                .executes(context -> execute(context, IntegerArgumentType.getInteger(context, "ticks"),
                                        FloatArgumentType.getFloat(context, "intensity"), self(context)))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .executes(context -> execute(context, IntegerArgumentType.getInteger(context, "ticks"),
                                                FloatArgumentType.getFloat(context, "intensity"),
                                                EntityArgument.m_91477_(context, "targets")))))));
    }

    /**
     * When the source has no player, the lookup throws CommandSyntaxException. The two shorter
     * forms therefore fail for a non-player source such as the console, while the explicit targets
     * form still works.
     */
    private static Collection<ServerPlayer> self(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        return Collections.singleton(context.getSource().m_81375_());
    }

    private static int execute(CommandContext<CommandSourceStack> context, int ticks, float intensity,
                               Collection<ServerPlayer> targets) {
        for (ServerPlayer player : targets) {
            // Each target gets its own packet and its own PLAYER distributor, so only that player
            // receives the shake.
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ShakePacket(ticks, intensity));
        }
        // Returns the number of players the packet was sent to.
        return targets.size();
    }
}
