/* Stand-in for net.minecraft.class_2170 (Yarn CommandManager, Mojang Commands): the server's command dispatcher and its builders. */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    /** The server's commands; the host fills it by firing CommandRegistrationCallback.EVENT with the two values below. */
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static final class_7157 REGISTRY_ACCESS = new class_7157() { };
    public static final class_5364 ENVIRONMENT = class_5364.field_25421;

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** Host side: runs a typed command (without the '/'); a syntax error goes to the source as the game shows it, with its place. */
    public static void execute(class_2168 source, String command) {
        try {
            DISPATCHER.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int at = Math.min(e.getInput().length(), e.getCursor());
                String before = (at > 10 ? "..." : "") + e.getInput().substring(Math.max(0, at - 10), at);
                source.method_9213(class_2561.method_43470(before + e.getInput().substring(at) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace(host.Host.out);
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    /** Which servers a command is registered on (all, dedicated, integrated); the host's is integrated. */
    public enum class_5364 {
        field_25419, field_25420, field_25421
    }
}
