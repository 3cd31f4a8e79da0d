/*
 * Lets a player recolor the displayed name of the item in their main hand with /colorize <color>,
 * or remove that color with /colorize reset. parseColor resolves the color argument, first against
 * NAMED_COLORS and then as a six-digit hex value with or without a leading #. Unlike the other
 * commands here, there is no permission requirement. Both handlers first resolve the issuer
 * through getPlayer, which turns a non-player source into an error message.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ColorizeCommand {

    /**
     * A LinkedHashMap keeps insertion order, so suggestions list colors in the order added below.
     * Keys are lowercase to match the lowercased input.
     */
    private static final Map<String, Integer> NAMED_COLORS = new LinkedHashMap<>();
    static {
        NAMED_COLORS.put("red", 0xFF5555);
        NAMED_COLORS.put("dark_red", 0x9F1F1F);
        NAMED_COLORS.put("green", 0x55FF55);
        NAMED_COLORS.put("dark_green", 0x169A16);
        NAMED_COLORS.put("blue", 0x5555FF);
        NAMED_COLORS.put("dark_blue", 0x3232B3);
        NAMED_COLORS.put("yellow", 0xFFFF55);
        NAMED_COLORS.put("gold", 0xFFB31A);
        NAMED_COLORS.put("orange", 0xFF8C00);
        NAMED_COLORS.put("aqua", 0x55FFFF);
        NAMED_COLORS.put("cyan", 0x00FFFF);
        NAMED_COLORS.put("purple", 0xC238F5);
        NAMED_COLORS.put("magenta", 0xFF3FFF);
        NAMED_COLORS.put("pink", 0xFF69B4);
        NAMED_COLORS.put("white", 0xFFFFFF);
        NAMED_COLORS.put("gray", 0xAAAAAA);
        NAMED_COLORS.put("dark_gray", 0x555555);
        NAMED_COLORS.put("black", 0x131313);
        NAMED_COLORS.put("lime", 0x4EFF1E);
        NAMED_COLORS.put("ethereal", 0xBFFECB);
        NAMED_COLORS.put("leather", 0xED9B87);
    }

    /**
     * Suggests every named color; hex values are accepted but never suggested.
     */
    private static final SuggestionProvider<CommandSourceStack> COLOR_SUGGESTIONS = (ctx, builder) -> {
        NAMED_COLORS.keySet().forEach(builder::suggest);
        return builder.buildFuture();
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("colorize")
                .then(Commands.m_82127_("reset")
                        .executes(ColorizeCommand::executeReset))
                .then(Commands.m_82129_("color", StringArgumentType.greedyString())
                        .suggests(COLOR_SUGGESTIONS)
                        .executes(ColorizeCommand::executeColorize)));
    }

    private static int executeColorize(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = getPlayer(context);
        if (player == null) return 0;

        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            context.getSource().m_81352_(Component.m_237113_("You must be holding an item to colorize!"));
            return 0;
        }

        // Lowercasing lets RED match the lowercase keys; hex digits are accepted in either case.
        String colorStr = StringArgumentType.getString(context, "color").toLowerCase();
        TextColor color = parseColor(colorStr);

        if (color == null) {
            context.getSource().m_81352_(Component.m_237113_("Unknown color \"" + colorStr + "\". Use a named color or a hex value like #FF0000."));
            return 0;
        }

        // Starts from the visible text, so an existing custom name keeps its wording and is only
        // recolored. Otherwise the item's translated default name is resolved on the server and
        // frozen as a literal string.
        String currentName = held.m_41788_()
                ? held.m_41786_().getString()
                : Component.m_237115_(held.m_41778_()).getString();

        // The style starts from empty, so it replaces any earlier color. Italic is turned off
        // explicitly because custom item names otherwise render italic.
        MutableComponent newName = Component.m_237113_(currentName)
                .m_130948_(Style.f_131099_.m_131148_(color).m_131155_(false));
        held.m_41714_(newName);

        return 1;
    }

    private static int executeReset(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = getPlayer(context);
        if (player == null) return 0;

        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            context.getSource().m_81352_(Component.m_237113_("You must be holding an item to reset!"));
            return 0;
        }

        // Only the color goes: a name other than the item's own keeps its text.
        String name = held.m_41786_().getString();
        // In the second case the name is rewritten as a plain literal, which also drops the italic
        // override, so the kept name renders italic again.
        if (name.equals(Component.m_237115_(held.m_41778_()).getString())) held.m_41787_();
        else held.m_41714_(Component.m_237113_(name));
        context.getSource().m_288197_(() -> Component.m_237113_("Your item name color has been reset."), false);
        return 1;
    }

    /**
     * Catches any exception from the player lookup, not only the syntax error, and sends the error
     * message itself. Callers then only need to return 0 on null.
     */
    private static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context) {
        try {
            return context.getSource().m_81375_();
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("This command can only be used by a player."));
            return null;
        }
    }

    /**
     * Named colors are checked before hex. The pattern demands exactly six hex digits, so
     * three-digit shorthand or a 0x prefix returns null, while #FF8000 or ff8000 both parse to
     * 0xFF8000.
     */
    private static TextColor parseColor(String input) {
        if (NAMED_COLORS.containsKey(input)) {
            return TextColor.m_131266_(NAMED_COLORS.get(input));
        }

        String hex = input.startsWith("#") ? input.substring(1) : input;
        if (hex.matches("[0-9a-fA-F]{6}")) {
            try {
                return TextColor.m_131266_(Integer.parseInt(hex, 16));
            } catch (NumberFormatException ignored) {}
        }

        return null;
    }
}
