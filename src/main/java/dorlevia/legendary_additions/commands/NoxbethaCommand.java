/*
 * Registers /noxbetha reset, which calls NoxbethaDungeonReset.reset with the source's server and
 * reads its integer result. A negative value is treated as failure; any other value is reported as
 * the number of players moved to the entrance.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import dorlevia.legendary_additions.level.NoxbethaDungeonReset;

/**
 * Operator command {@code /noxbetha reset}: starts a reset of the Noxbetha dungeon and reports how many
 * players were sent to the entrance.
 */
public class NoxbethaCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("noxbetha")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("reset").executes(NoxbethaCommand::reset)));
    }

    private static int reset(CommandContext<CommandSourceStack> ctx) {
        int moved = NoxbethaDungeonReset.reset(ctx.getSource().m_81377_());
        // Only negative values fail, so a result of 0 still counts as success and reports "0
        // player(s) sent to the entrance".
        if (moved < 0) {
            ctx.getSource().m_81352_(Component.m_237113_(
                    "Noxbetha dungeon reset failed: the Mushroom Kingdom or its bundled bell is missing"));
            return 0;
        }
        ctx.getSource().m_288197_(() -> Component.m_237113_("Noxbetha dungeon reset started, "
                + moved + " player(s) sent to the entrance"), true);
        // The result is 1 however many players were moved, not the count itself.
        return 1;
    }
}
