/*
 * Registers the /mushroomkingdom command tree and turns each subcommand into a call on
 * MushroomKingdomInstaller, passing the server taken from the command source. Boolean results from
 * the installer become either a failure message with result 0 or a confirmation with result 1.
 * wipe and cancel change the pending wipe request, status only reads it, and nothing is rebuilt
 * here.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import dorlevia.legendary_additions.level.MushroomKingdomInstaller;

/**
 * Operator command {@code /mushroomkingdom wipe | wipe cancel | status}.
 * <p>
 * A wipe only schedules a request: the map is rebuilt on the next server/world start.
 */
public class MushroomKingdomCommand {

    /**
     * The class has no event subscription annotation, so the command exists only once register is
     * called with a dispatcher; the requires check on the root applies to wipe, cancel and status
     * alike.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("mushroomkingdom")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82127_("wipe")
                        .executes(MushroomKingdomCommand::wipe)
                        .then(Commands.m_82127_("cancel")
                                .executes(MushroomKingdomCommand::cancel)))
                .then(Commands.m_82127_("status")
                        .executes(MushroomKingdomCommand::status)));
    }

    private static int wipe(CommandContext<CommandSourceStack> ctx) {
        // A false result gives no reason here, so the message points the operator to the log.
        if (!MushroomKingdomInstaller.requestWipe(ctx.getSource().m_81377_())) {
            ctx.getSource().m_81352_(Component.m_237113_("Could not schedule the Mushroom Kingdom wipe, check the log"));
            return 0;
        }
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                "Mushroom Kingdom wipe scheduled: the map is rebuilt at the next server or world start."
                        + " Use /mushroomkingdom wipe cancel to undo"), true);
        return 1;
    }

    private static int cancel(CommandContext<CommandSourceStack> ctx) {
        // False is reported as nothing to cancel, so cancelling twice in a row fails the second
        // time.
        if (!MushroomKingdomInstaller.cancelWipe(ctx.getSource().m_81377_())) {
            ctx.getSource().m_81352_(Component.m_237113_("No Mushroom Kingdom wipe is scheduled"));
            return 0;
        }
        ctx.getSource().m_288197_(() -> Component.m_237113_("Mushroom Kingdom wipe cancelled"), true);
        return 1;
    }

    private static int status(CommandContext<CommandSourceStack> ctx) {
        boolean requested = MushroomKingdomInstaller.isWipeRequested(ctx.getSource().m_81377_());
        ctx.getSource().m_288197_(() -> Component.m_237113_(requested
                ? "A Mushroom Kingdom wipe is scheduled for the next start"
                : "No Mushroom Kingdom wipe is scheduled"), false);
        // Both answers are sent as normal feedback, but the result still differs: 1 when a wipe is
        // pending, 0 when not.
        return requested ? 1 : 0;
    }
}
