/* Stand-in for com.mojang.brigadier.builder.ArgumentBuilder (not served here): builds a command node with its children, requirement and command. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    protected Command<S> command;
    protected Predicate<S> requirement = source -> true;

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    /**
     * Stores the builder and builds it in build(); Brigadier's then builds the child immediately,
     * missing later changes to it.
     */
    public T then(ArgumentBuilder<S, ?> argument) { children.add(argument); return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }

    protected abstract CommandNode<S> createNode();

    public CommandNode<S> build() {
        CommandNode<S> node = createNode();
        for (ArgumentBuilder<S, ?> child : children) node.addChild(child.build());
        return node;
    }
}
