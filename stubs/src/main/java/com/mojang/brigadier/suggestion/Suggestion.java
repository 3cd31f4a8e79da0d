/* Stand-in for Mojang brigadier's com.mojang.brigadier.suggestion.Suggestion, written from Legendary Additions' callers. */
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
