/* Stand-in for Mojang brigadier's com.mojang.brigadier.suggestion.Suggestions, written from Legendary Additions' callers. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() {
        return suggestions;
    }
}
