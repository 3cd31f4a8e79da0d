/* Stand-in for Mojang brigadier's com.mojang.brigadier.arguments.FloatArgumentType, written from Legendary Additions' callers. */
package com.mojang.brigadier.arguments;

public class FloatArgumentType {
}
