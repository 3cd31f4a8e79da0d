/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.arguments.ResourceLocationArgument (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {

    /** id */
    public static ResourceLocationArgument m_106984_() {
        return new ResourceLocationArgument();
    }

    /** getId */
    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String id = reader.readWord();
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            reader.setCursor(start);
            // This stub puts the typed id in the message, while Minecraft's error reads just
            // "Invalid ID", followed by where in the input it failed.
            throw new CommandSyntaxException("Invalid ID '" + id + "'");
        }
        return location;
    }
}
