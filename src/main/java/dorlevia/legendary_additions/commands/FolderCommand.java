/*
 * Registers a client-only /folder command that looks up its one string argument in a fixed table
 * of names and subdirectories, resolves the result against a directory taken from the Minecraft
 * client instance, and opens it if it exists. Registration runs when Forge fires the client
 * command registration event on the Forge bus. The same table feeds the tab suggestions and the
 * list in the unknown-name error, so adding one entry updates both.
 */
package dorlevia.legendary_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side command that opens the Minecraft game-dir folders (logs, mods, crash-reports, defaultconfigs, ...).
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class FolderCommand {

    /** Suggested folder name -> path relative to the game directory. LinkedHashMap keeps a stable suggestion order. */
    private static final Map<String, String> FOLDERS = new LinkedHashMap<>();

    static {
        FOLDERS.put("logs", "logs");
        FOLDERS.put("mods", "mods");
        FOLDERS.put("crash-reports", "crash-reports");
        FOLDERS.put("defaultconfigs", "defaultconfigs");
        FOLDERS.put("config", "config");
        // The key is singular but the directory on disk is plural, so typing resourcepacks fails
        // the lookup in open and only resourcepack is accepted.
        FOLDERS.put("resourcepack", "resourcepacks");
        FOLDERS.put("kubejs", "kubejs");
    }

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Suggestions are only hints: any string the argument parser accepts reaches open, which
        // does its own validation against the table.
        dispatcher.register(Commands.m_82127_("folder")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                        .suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(FOLDERS.keySet(), builder))
                        .executes(ctx -> open(ctx, StringArgumentType.getString(ctx, "name")))));
    }

    private static int open(CommandContext<CommandSourceStack> ctx, String name) {
        String relativePath = FOLDERS.get(name);
        // Null means the typed text is not a key, for example name "resourcepacks" lands here and
        // the reply lists logs, mods, crash-reports, defaultconfigs, config, resourcepack, kubejs
        // in insertion order.
        if (relativePath == null) {
            ctx.getSource().m_81352_(Component.m_237113_("Unknown folder \"" + name + "\". Use one of: "
                    + String.join(", ", FOLDERS.keySet())));
            return 0;
        }
        File folder = new File(Minecraft.m_91087_().f_91069_, relativePath);
        // isDirectory is false both when the path is missing and when it is a regular file, so
        // both cases give the same message.
        if (!folder.isDirectory()) {
            ctx.getSource().m_81352_(Component.m_237113_("The " + name + " folder doesn't exist in this modpack"));
            return 0;
        }
        Util.m_137581_().m_137644_(folder);
        ctx.getSource().m_288197_(() -> Component.m_237113_("Opening the " + name + " folder"), false);
        // 1 marks success and every failure branch returns 0.
        return 1;
    }
}
