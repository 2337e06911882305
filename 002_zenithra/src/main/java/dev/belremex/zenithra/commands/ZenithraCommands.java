/*
 * Registers one command tree under the root literal "zenithra" each time the Fabric command
 * registration event fires, and routes every subcommand to a static handler in
 * ResetIndicatorCommand, SetIndicatorCommand or CityCommands. The indicator:reset, indicator:set
 * and city:tp branches carry a requires check with level 2. city:list and city:info have no such
 * check, so any source that reaches the root can run them. register() has to run before the event
 * fires, or the tree never reaches the dispatcher.
 */
package dev.belremex.zenithra.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2191;

public final class ZenithraCommands {
    private ZenithraCommands() {}

    /**
     * Only suggests these three words. StringArgumentType.word() still parses any single unquoted
     * word, so SetIndicatorCommand receives whatever was typed.
     */
    private static final SuggestionProvider<class_2168> STATE_SUGGESTIONS =
        (context, builder) -> class_2172.method_9253(new String[]{"green", "orange", "red"}, builder);

    public static void register() {
        // The lambda builds the whole tree again on every firing of the event, so no node is
        // shared between dispatchers.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("zenithra")
                    .then(class_2170.method_9247("indicator:reset")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", class_2191.method_9329())
                            .executes(ResetIndicatorCommand::execute))
                    )
                    .then(class_2170.method_9247("indicator:set")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("player", class_2191.method_9329())
                            .then(class_2170.method_9244("state", StringArgumentType.word())
                                .suggests(STATE_SUGGESTIONS)
                                .executes(SetIndicatorCommand::execute)
                                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(0))
                                    .executes(SetIndicatorCommand::executeWithDuration))
                            )
                        )
                    )
                    .then(class_2170.method_9247("city:list")
                        .executes(CityCommands::executeList ))
                    .then(class_2170.method_9247("city:info")
                        .then(class_2170.method_9244("name", StringArgumentType.string())
                            .suggests(CityCommands.getCityNameSuggestions())
                            .executes(CityCommands::executeInfo )))
                    .then(class_2170.method_9247("city:tp")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("name", StringArgumentType.string())
                            .suggests(CityCommands.getCityNameSuggestions())
                            .executes(CityCommands::executeTeleport )))
            )
        );
    }
}
