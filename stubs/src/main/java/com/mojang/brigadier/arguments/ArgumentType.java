/* Stand-in for Mojang brigadier's com.mojang.brigadier.arguments.ArgumentType, written from Legendary Additions' callers. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
