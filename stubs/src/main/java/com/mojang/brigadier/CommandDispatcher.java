/* Stand-in for com.mojang.brigadier.CommandDispatcher (not served here): holds the command tree, parses a line against it and runs it. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole line (no leading '/') for the source and runs the command of the node it ends at. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = parse(root, reader, source, arguments);
        if (node.getCommand() == null) throw CommandSyntaxException.at("Unknown or incomplete command, see below for error", reader);
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /** Host side: the completions for the last word of a partly typed line, sorted; none if the words before it don't parse. */
    public List<String> suggest(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        TreeSet<String> result = new TreeSet<>();
        try {
            CommandNode<S> node = parse(root, new StringReader(input.substring(0, Math.max(0, start - 1))), source, arguments);
            CommandContext<S> context = new CommandContext<>(source, input, arguments);
            for (CommandNode<S> child : node.getChildren())
                if (child.canUse(source)) result.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        return new ArrayList<>(result);
    }

    /**
     * Reads the rest of the line below node: a space, then the first child the source may use whose token matches
     * (literals before arguments), and so on down. Returns the node where the line ends.
     */
    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) return node;
        if (node != root) {
            if (reader.peek() != ' ') throw CommandSyntaxException.at("Expected whitespace to end one argument, but found trailing data", reader);
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException argumentError = null;
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        children.sort((a, b) -> Boolean.compare(!(a instanceof LiteralCommandNode), !(b instanceof LiteralCommandNode)));
        for (CommandNode<S> child : children) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> read = new HashMap<>(arguments);
            try {
                if (!child.parse(reader, read)) continue;
                if (reader.canRead() && reader.peek() != ' ')
                    throw CommandSyntaxException.at("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                if (argumentError == null) argumentError = e;
                continue;
            }
            arguments.putAll(read);
            // The first child that reads its token is kept, with no going back if the rest of the
            // line then fails. Real Brigadier parses every fitting child and keeps the best
            // result.
            return parse(child, reader, source, arguments);
        }
        reader.setCursor(start);
        if (argumentError != null) throw argumentError;
        throw CommandSyntaxException.at(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command", reader);
    }
}
