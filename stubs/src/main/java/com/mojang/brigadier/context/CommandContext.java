/* Stand-in for Mojang brigadier's com.mojang.brigadier.context.CommandContext, written from Legendary Additions' callers. */
package com.mojang.brigadier.context;

public class CommandContext<T> {
}
