/* Stand-in for Mojang brigadier's com.mojang.brigadier.ParseResults, written from Legendary Additions' callers. */
package com.mojang.brigadier;

/** The input and source of a command; the dispatcher parses it when it executes or suggests. */
public class ParseResults<S> {
    private final String input;
    private final S source;

    public ParseResults(String input, S source) {
        this.input = input;
        this.source = source;
    }

    public String getInput() {
        return input;
    }

    public S getSource() {
        return source;
    }
}
