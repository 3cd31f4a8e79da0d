/*
 * Registers the operator-only /ability command tree. The grant, revoke and clear branches read a
 * player set and update the server-wide CommandAbilityData store, keyed by each player's UUID;
 * grant and revoke also read an ability id. Each branch without a targets argument falls back to
 * the issuing player through self, which fails for sources that are not players. The list branch
 * reads through AbilityQuery rather than the store directly. Every handler returns a count as the
 * command result.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityIds;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityQuery;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.CommandAbilityData;

/**
 * Grants, revokes and clears command abilities for the issuing player or a selector;
 * {@code /ability list} shows the abilities a player currently has.
 */
public class AbilityCommand {

    /**
     * Tab-completion offers each id in AbilityIds.ALL, but the id argument still accepts any
     * resource location, so an id outside that list can still be granted or revoked.
     */
    private static final SuggestionProvider<CommandSourceStack> IDS =
            (context, builder) -> SharedSuggestionProvider.m_82926_(AbilityIds.ALL, builder);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 gates the root node, so every subcommand below inherits it. grant,
        // revoke and clear accept a multi-player selector, while list takes exactly one player.
        dispatcher.register(Commands.m_82127_("ability")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("grant")
                        .then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                                .suggests(IDS)
                                .executes(context -> grant(context, self(context)))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .executes(context -> grant(context, EntityArgument.m_91477_(context, "targets"))))))
                .then(Commands.m_82127_("revoke")
                        .then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                                .suggests(IDS)
                                .executes(context -> revoke(context, self(context)))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .executes(context -> revoke(context, EntityArgument.m_91477_(context, "targets"))))))
                .then(Commands.m_82127_("clear")
                        .executes(context -> clear(context, self(context)))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(context -> clear(context, EntityArgument.m_91477_(context, "targets")))))
                .then(Commands.m_82127_("list")
                        .executes(context -> list(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(context -> list(context, EntityArgument.m_91474_(context, "target")))))
        );
    }

    /**
     * Wraps the issuer as a one-element list so the bare form and the selector form share the same
     * handler. The lookup throws a syntax exception when the source is not a player, and Brigadier
     * reports that as the command's error.
     */
    private static Collection<ServerPlayer> self(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        return Collections.singletonList(context.getSource().m_81375_());
    }

    /**
     * Counts only players for whom data.grant reports a change, so players who already had the id
     * are not counted: three targets, one of whom already holds the id, give a result of 2.
     */
    private static int grant(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) {
        ResourceLocation id = ResourceLocationArgument.m_107011_(context, "id");
        CommandAbilityData data = CommandAbilityData.get(context.getSource().m_81377_());
        int changed = 0;
        for (ServerPlayer player : targets) {
            if (data.grant(player.m_20148_(), id)) changed++;
        }
        // Copies the counter into an effectively final local, because the message lambda cannot
        // capture the reassigned loop variable.
        int count = changed;
        // The true flag also broadcasts the feedback to other operators, not just the issuer.
        context.getSource().m_288197_(() -> Component.m_237113_("Granted " + id + " to " + count + " player(s)"), true);
        return changed;
    }

    private static int revoke(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) {
        ResourceLocation id = ResourceLocationArgument.m_107011_(context, "id");
        CommandAbilityData data = CommandAbilityData.get(context.getSource().m_81377_());
        int changed = 0;
        for (ServerPlayer player : targets) {
            // Mirrors grant: a player who never held the id does not add to the count.
            if (data.revoke(player.m_20148_(), id)) changed++;
        }
        int count = changed;
        context.getSource().m_288197_(() -> Component.m_237113_("Revoked " + id + " from " + count + " player(s)"), true);
        return changed;
    }

    private static int clear(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) {
        CommandAbilityData data = CommandAbilityData.get(context.getSource().m_81377_());
        int removed = 0;
        for (ServerPlayer player : targets) {
            // Adds up how many entries data.clear reports removing for each player, so the message
            // counts abilities, not players: two players holding 3 and 0 abilities give 3.
            removed += data.clear(player.m_20148_());
        }
        int count = removed;
        context.getSource().m_288197_(() -> Component.m_237113_("Cleared " + count + " command ability(ies)"), true);
        return removed;
    }

    private static int list(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        Set<ResourceLocation> ids = AbilityQuery.of(player);
        // Ids are joined in the iteration order of whatever Set AbilityQuery returns, and an empty
        // set prints the word none.
        String text = ids.isEmpty() ? "none" : String.join(", ", ids.stream().map(ResourceLocation::toString).toList());
        // Passing false keeps this read-only listing out of the operator broadcast.
        context.getSource().m_288197_(() -> Component.m_237113_(player.m_36316_().getName() + ": " + text), false);
        // The result is the number of abilities listed, which is 0 when the player has none.
        return ids.size();
    }
}
