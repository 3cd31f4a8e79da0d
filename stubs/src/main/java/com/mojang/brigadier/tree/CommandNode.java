/* Stand-in for Mojang brigadier's com.mojang.brigadier.tree.CommandNode (literal, argument and root nodes in one class), written from Legendary Additions' callers. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** A literal (no type), an argument (with a type) or the root (no name). */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    private SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public void setCommand(Command<S> command) {
        this.command = command;
    }

    public void setRequirement(Predicate<S> requirement) {
        this.requirement = requirement;
    }

    public void setSuggestions(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
    }

    private boolean canUse(S source) {
        return requirement.test(source);
    }

    /** A child of the same name is merged into the existing one. */
    public void addChild(CommandNode<S> node) {
        // Brigadier throws when a root node is added as a child; this stub has no such check.
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.children.values()) existing.addChild(child);
    }

    /** Parses the input below this node and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandSyntaxException[] error = new CommandSyntaxException[1];
        CommandNode<S> found = find(new StringReader(input), source, arguments, error);
        if (found == null) {
            if (error[0] != null) throw error[0];
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return found.command.run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last word of the input. */
    public Suggestions suggest(String input, S source) {
        List<Suggestion> out = new ArrayList<>();
        suggest(new StringReader(input), source, new HashMap<>(), out);
        return new Suggestions(out);
    }

    private CommandNode<S> find(StringReader reader, S source, Map<String, Object> arguments, CommandSyntaxException[] error) {
        if (!reader.canRead()) return null;
        int start = reader.getCursor();
        // Brigadier parses every relevant child and keeps the best-ranked result; this stub
        // returns the first child, in insertion order, whose parse ends on a command.
        for (CommandNode<S> child : relevant(reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> parsed = new HashMap<>(arguments);
            try {
                child.parse(reader, parsed);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                error[0] = e;
                continue;
            }
            CommandNode<S> found;
            if (!reader.canRead()) {
                found = child.command != null ? child : null;
            } else {
                reader.skip();
                found = child.find(reader, source, parsed, error);
            }
            if (found != null) {
                arguments.putAll(parsed);
                return found;
            }
        }
        return null;
    }

    /** A literal matching the next word shadows every argument, as in brigadier. */
    private List<CommandNode<S>> relevant(StringReader reader) {
        int start = reader.getCursor();
        CommandNode<S> literal = children.get(reader.readWord());
        reader.setCursor(start);
        if (literal != null && literal.type == null) return List.of(literal);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : children.values()) {
            if (child.type != null) arguments.add(child);
        }
        return arguments;
    }

    private void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type == null) {
            int start = reader.getCursor();
            if (!reader.readWord().equals(name)) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Expected literal " + name);
            }
            return;
        }
        arguments.put(name, type.parse(reader));
    }

    private void suggest(StringReader reader, S source, Map<String, Object> arguments, List<Suggestion> out) {
        int start = reader.getCursor();
        boolean lastWord = reader.getRemaining().indexOf(' ') < 0;
        for (CommandNode<S> child : children.values()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            if (lastWord) {
                out.addAll(child.listSuggestions(new SuggestionsBuilder(reader.getString(), start), source, arguments));
                continue;
            }
            Map<String, Object> parsed = new HashMap<>(arguments);
            try {
                child.parse(reader, parsed);
            } catch (CommandSyntaxException e) {
                continue;
            }
            if (reader.canRead() && reader.peek() == ' ') {
                reader.skip();
                child.suggest(reader, source, parsed, out);
            }
        }
    }

    private List<Suggestion> listSuggestions(SuggestionsBuilder builder, S source, Map<String, Object> arguments) {
        if (type == null) {
            // Brigadier compares the lowercased literal with the lowercased input; here only the
            // input is lowercased, so a literal with capitals can go unsuggested.
            if (name.startsWith(builder.getRemaining().toLowerCase(Locale.ROOT))) builder.suggest(name);
        } else if (suggestions != null) {
            try {
                return suggestions.getSuggestions(new CommandContext<>(source, arguments), builder).join().getList();
            } catch (CommandSyntaxException e) {
                return List.of();
            }
        }
        return builder.build().getList();
    }
}
