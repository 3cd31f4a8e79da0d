/* Stand-in for Mojang brigadier's com.mojang.brigadier.CommandDispatcher, written from Legendary Additions' callers. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.tree.CommandNode;

import java.util.concurrent.CompletableFuture;

/** A tree of registered commands that parses input, runs the matching command and lists suggestions. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Nothing is parsed here, unlike brigadier, which walks the tree and builds a context; the raw
     * input is handed to the root node when executing or suggesting.
     */
    public ParseResults<S> parse(String command, S source) {
        return new ParseResults<>(command, source);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        return root.execute(parse.getInput(), parse.getSource());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return CompletableFuture.completedFuture(root.suggest(parse.getInput(), parse.getSource()));
    }
}
