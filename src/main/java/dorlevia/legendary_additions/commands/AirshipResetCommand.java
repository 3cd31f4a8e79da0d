/*
 * Handles the operator-only /airshipreset command. The wipe itself is delegated to
 * AirshipDimensionEvents.resetDimension. After a successful reset, firstSpawn can optionally be
 * replayed for the issuing player.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import dorlevia.legendary_additions.events.AirshipDimensionEvents;

/**
 * {@code /airshipreset [intro]}: resets the airship dimension. With {@code intro}, it also
 * replays the first-spawn intro for the issuing player.
 */
public class AirshipResetCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("airshipreset")
                .requires(source -> source.m_6761_(2))
                .executes(context -> execute(context, false))
                .then(Commands.m_82127_("intro")
                        .executes(context -> execute(context, true))));
    }

    private static int execute(CommandContext<CommandSourceStack> context, boolean playIntro) {
        CommandSourceStack source = context.getSource();
        MinecraftServer server = source.m_81377_();

        int cleared = AirshipDimensionEvents.resetDimension(server);
        // A zero count alone is not an error, because an existing but empty dimension also clears
        // nothing. The failure message appears only when the server has no airship level at all.
        if (cleared == 0 && server.m_129880_(AirshipDimensionEvents.AIRSHIP) == null) {
            source.m_81352_(Component.m_237113_("Airship dimension not found."));
            return 0;
        }
        source.m_288197_(() -> Component.m_237113_(
                "Airship dimension reset."), true);

        // The intro runs only after the reset has been reported. It is skipped silently when the
        // source is not a player, because the nullable player lookup returns null there.
        if (playIntro) {
            ServerLevel airship = server.m_129880_(AirshipDimensionEvents.AIRSHIP);
            ServerPlayer player = source.m_230896_();
            if (airship != null && player != null) {
                AirshipDimensionEvents.firstSpawn(player, airship);
            }
        }
        // Returns 1 on any successful reset, whether or not the intro actually played.
        return 1;
    }
}
