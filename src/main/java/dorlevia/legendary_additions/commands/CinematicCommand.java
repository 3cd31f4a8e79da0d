/*
 * Registers the operator-only /cinematic command, which passes a video name and a player set to
 * CinematicVideo. Every form uses the curtain except the one ending in the nocurtain literal. The
 * name is not checked here, and because it uses StringArgumentType.string(), a name containing
 * spaces must be quoted.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

import dorlevia.legendary_additions.cinematic.CinematicVideo;

/**
 * Plays a named cinematic video for the issuing player or a selector: {@code
 * /cinematic <video>}, {@code /cinematic <video> <targets>}, and {@code /cinematic <video>
 * <targets> nocurtain}.
 */
public class CinematicCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("cinematic")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("video", StringArgumentType.string())
                        .executes(context -> execute(context, StringArgumentType.getString(context, "video"), true, self(context)))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(context -> execute(context, StringArgumentType.getString(context, "video"), true, EntityArgument.m_91477_(context, "targets")))
                                .then(Commands.m_82127_("nocurtain")
                                        .executes(context -> execute(context, StringArgumentType.getString(context, "video"), false, EntityArgument.m_91477_(context, "targets")))))));
    }

    /**
     * Wraps the issuer as a one-element set so the bare form shares execute with the selector
     * forms. It throws when the source is not a player.
     */
    private static Collection<ServerPlayer> self(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        return Collections.singleton(context.getSource().m_81375_());
    }

    /**
     * Plays the video for each target in turn and returns the target count, whatever
     * CinematicVideo does with the name: a selector matching three players returns 3.
     */
    private static int execute(CommandContext<CommandSourceStack> context, String video, boolean curtain, Collection<ServerPlayer> targets) {
        for (ServerPlayer player : targets) {
            // The curtain flag is fixed by the branch that matched, not chosen per player.
            if (curtain) {
                CinematicVideo.playWithCurtain(player, video);
            } else {
                CinematicVideo.play(player, video);
            }
        }
        return targets.size();
    }
}
