/* Stand-in for Mojang brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder, written from Legendary Additions' callers. */
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<T> {
}
