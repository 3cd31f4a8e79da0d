/* Stand-in for Mojang brigadier's com.mojang.brigadier.arguments.StringArgumentType, written from Legendary Additions' callers. */
package com.mojang.brigadier.arguments;

public class StringArgumentType {
}
