/*
 * Registers a pregen command whose pause and resume subcommands set a static paused flag on
 * OverworldPregen and confirm the change to the caller.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import dorlevia.legendary_additions.level.OverworldPregen;

public class PregenCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root node, so it guards both subcommands; each branch
        // returns 1 as its Brigadier result.
        dispatcher.register(Commands.m_82127_("pregen")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("pause").executes(context -> {
                    OverworldPregen.setPaused(true);
                    context.getSource().m_288197_(() -> Component.m_237113_("Overworld pregen paused."), true);
                    return 1;
                }))
                .then(Commands.m_82127_("resume").executes(context -> {
                    OverworldPregen.setPaused(false);
                    context.getSource().m_288197_(() -> Component.m_237113_("Overworld pregen resumed."), true);
                    return 1;
                }))
        );
    }
}
