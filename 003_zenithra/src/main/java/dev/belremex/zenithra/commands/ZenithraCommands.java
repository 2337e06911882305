/*
 * Builds the Brigadier command tree under the root literal zenithra and hooks it into Fabric's
 * CommandRegistrationCallback, so the tree is registered on whatever dispatcher the event passes
 * in. Each subcommand is a colon-joined literal such as indicator:set or group:kick, and its
 * arguments lead to static execute methods in ResetIndicatorCommand, SetIndicatorCommand,
 * CityCommands and GroupCommands. Only indicator:reset, indicator:set and city:tp carry a requires
 * predicate calling method_9259(2); the other nodes have none, so any source that reaches the root
 * can run them.
 */
package dev.belremex.zenithra.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2191;
import net.minecraft.class_7157;

public final class ZenithraCommands {
    /**
     * Private because the class only holds static registration code and is never instantiated.
     */
    private ZenithraCommands() {}

    /**
     * Offers the three state words as completions only; suggests does not restrict input, so any
     * single word typed for state still reaches SetIndicatorCommand.execute.
     */
    private static final SuggestionProvider<class_2168> STATE_SUGGESTIONS = (context, builder) ->
        class_2172.method_9253(new String[]{"green", "orange", "red"}, builder);

    /**
     * Only adds a listener, so nothing is registered at the call itself; it must run before the
     * event fires for the tree to exist.
     */
    public static void register() {
        // registryAccess and environment are ignored, so the same tree is registered whatever
        // environment the event reports.
        CommandRegistrationCallback.EVENT.register((CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) -> {
            // Under indicator:set, state has its own executes and also a duration child, so both
            // "state" and "state duration" forms run; duration is an int with minimum 0, which
            // rejects negatives at parse time. The name arguments use string(), which accepts
            // quoted names with spaces, while playerName and state use word(), a single unquoted
            // token.
            dispatcher.register(
                class_2170.method_9247("zenithra")

                    .then(class_2170.method_9247("indicator:reset")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", class_2191.method_9329())
                            .executes(ResetIndicatorCommand::execute)))

                    .then(class_2170.method_9247("indicator:set")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", class_2191.method_9329())
                            .then(class_2170.method_9244("state", StringArgumentType.word())
                                .suggests(STATE_SUGGESTIONS)
                                .executes(SetIndicatorCommand::execute)
                                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(0))
                                    .executes(SetIndicatorCommand::executeWithDuration)))))

                    // City Commands
                    .then(class_2170.method_9247("city:list")
                        .executes(CityCommands::executeList))

                    .then(class_2170.method_9247("city:info")
                        .then(class_2170.method_9244("name", StringArgumentType.string())
                            .suggests(CityCommands.getCityNameSuggestions())
                            .executes(CityCommands::executeInfo)))

                    .then(class_2170.method_9247("city:tp")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("name", StringArgumentType.string())
                            .suggests(CityCommands.getCityNameSuggestions())
                            .executes(CityCommands::executeTeleport)))

                    // Group Commands
                    .then(class_2170.method_9247("group:create")
                        .executes(GroupCommands::executeCreate))

                    .then(class_2170.method_9247("group:invite")
                        .then(class_2170.method_9244("playerName", StringArgumentType.word())
                            .executes(GroupCommands::executeInvite)))

                    .then(class_2170.method_9247("group:accept")
                        .executes(GroupCommands::executeAccept))

                    .then(class_2170.method_9247("group:decline")
                        .executes(GroupCommands::executeDecline))

                    .then(class_2170.method_9247("group:leave")
                        .executes(GroupCommands::executeLeave))

                    .then(class_2170.method_9247("group:kick")
                        .then(class_2170.method_9244("playerName", StringArgumentType.word())
                            .executes(GroupCommands::executeKick)))

                    .then(class_2170.method_9247("group:disband")
                        .executes(GroupCommands::executeDisband))

                    .then(class_2170.method_9247("group:list")
                        .executes(GroupCommands::executeList))

                    .then(class_2170.method_9247("group:info")
                        .executes(GroupCommands::executeInfo))
            );
        });
    }
}
