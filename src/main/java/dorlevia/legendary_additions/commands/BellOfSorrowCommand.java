/*
 * Registers a /bellofsorrow command with status, reset and fallen branches, each acting on the
 * BellOfSorrowState of the executing source's own level. Which dimension is affected therefore
 * depends on where the command runs.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

import dorlevia.legendary_additions.entities.BellOfSorrowEntity;
import dorlevia.legendary_additions.level.BellOfSorrowState;

public class BellOfSorrowCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Requires permission level 2 for the whole tree, so the branches cannot be reached
        // without it.
        dispatcher.register(Commands.m_82127_("bellofsorrow")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("status")
                        .executes(BellOfSorrowCommand::status))
                .then(Commands.m_82127_("reset")
                        .executes(BellOfSorrowCommand::reset))
                .then(Commands.m_82127_("fallen")
                        .executes(BellOfSorrowCommand::fallen)));
    }

    private static int status(CommandContext<CommandSourceStack> context) {
        ServerLevel level = context.getSource().m_81372_();
        boolean fallen = BellOfSorrowState.get(level).isFallen();
        // The message text is built on every run; false keeps this read-only query from being
        // broadcast to other operators.
        context.getSource().m_288197_(() -> Component.m_237113_("Bell of Sorrow in "
                + level.m_46472_().m_135782_() + ": " + (fallen ? "fallen" : "standing")), false);
        // Returns 1 when fallen and 0 when standing, so command blocks or execute store can test
        // the state.
        return fallen ? 1 : 0;
    }

    private static int reset(CommandContext<CommandSourceStack> context) {
        ServerLevel level = context.getSource().m_81372_();
        BellOfSorrowState.get(level).reset();
        context.getSource().m_288197_(() -> Component.m_237113_("Bell of Sorrow state reset to standing in "
                + level.m_46472_().m_135782_()), true);
        return 1;
    }

    private static int fallen(CommandContext<CommandSourceStack> context) {
        ServerLevel level = context.getSource().m_81372_();
        // Marking the state fallen also clears colossi via BellOfSorrowEntity for this level,
        // which reset does not do.
        BellOfSorrowState.get(level).markFallen();
        BellOfSorrowEntity.clearColossi(level);
        context.getSource().m_288197_(() -> Component.m_237113_("Bell of Sorrow marked as fallen in "
                + level.m_46472_().m_135782_()), true);
        return 1;
    }
}
