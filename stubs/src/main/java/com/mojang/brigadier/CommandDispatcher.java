/* Stand-in for Mojang brigadier's com.mojang.brigadier.CommandDispatcher, written from Legendary Additions' callers. */
package com.mojang.brigadier;

public class CommandDispatcher<T> {
}
