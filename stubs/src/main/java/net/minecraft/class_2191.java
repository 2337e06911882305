/* Stand-in for net.minecraft.class_2191 (Yarn GameProfileArgumentType, Mojang GameProfileArgument): a player name, resolved to the online player's profile when read. */
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_2191 implements ArgumentType<class_2191.class_2192> {
    public static class_2191 method_9329() { return new class_2191(); }

    public static Collection<GameProfile> method_9330(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2192.class).profiles(context.getSource());
    }

    /** Reads the name up to the next space; it is looked up only when the command runs. */
    @Override
    public class_2192 parse(StringReader reader) throws CommandSyntaxException {
        // Selectors such as @a are not read here, unlike the real argument type, which accepts
        // them as well as names.
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String name = reader.getString().substring(start, reader.getCursor());
        if (name.isEmpty()) throw CommandSyntaxException.at("Expected a player name", reader);
        return source -> {
            class_3222 player = source.method_9211().method_3760().method_14566(name);
            if (player == null) throw new CommandSyntaxException(() -> "No player was found");
            return List.of(player.method_7334());
        };
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        net.minecraft.server.MinecraftServer server = context.getSource() instanceof class_2168 s ? s.method_9211() : host.Host.server;
        return class_2172.method_9265(server.method_3760().method_14571().stream().map(p -> p.method_5477().getString()).toList(), builder);
    }

    /** The parsed name: the profiles it stands for, for the given source. */
    public interface class_2192 {
        Collection<GameProfile> profiles(class_2168 source) throws CommandSyntaxException;
    }
}
