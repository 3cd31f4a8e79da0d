/* Stand-in for Mojang brigadier's com.mojang.brigadier.suggestion.SuggestionProvider, written from Legendary Additions' callers. */
package com.mojang.brigadier.suggestion;

public class SuggestionProvider<T> {
}
