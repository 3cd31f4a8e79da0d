/* Stand-in for Mojang brigadier's com.mojang.brigadier.arguments.FloatArgumentType, written from Legendary Additions' callers. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        float result = reader.readFloat();
        // The cursor stays after the number when a bound fails here, while brigadier moves it back
        // to where the number began.
        if (result < minimum) throw new CommandSyntaxException("Float must not be less than " + minimum + ", found " + result);
        if (result > maximum) throw new CommandSyntaxException("Float must not be more than " + maximum + ", found " + result);
        return result;
    }
}
