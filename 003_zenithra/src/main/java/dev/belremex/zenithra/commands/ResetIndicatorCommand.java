/*
 * Clears the kill-indicator state of one or more players chosen by a game-profile argument. Each
 * profile's UUID is passed to the indicator service's removePlayer, and the number of profiles
 * processed is both broadcast as feedback and returned as the command result.
 */
package dev.belremex.zenithra.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.context.CommandContext;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.indicator.ServiceRegistry;

import java.util.Collection;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2191;

/**
 * Remove the indicator state of players.
 */
public final class ResetIndicatorCommand {

    /**
     * Static-only command holder; never instantiated.
     */
    private ResetIndicatorCommand() {}

    /**
     * Execute reset indicator command.
     * 
     * @param ctx Command context
     * @return Number of players reset
     */
    public static int execute(CommandContext<class_2168> ctx) {
        try {
            // Get target players
            Collection<GameProfile> players = class_2191.method_9330(ctx, "player");

            // An empty selection is reported as COMMAND_NO_PLAYER_FOUND and returns 0.
            if (players.isEmpty()) {
                ctx.getSource().method_9213(Messages.COMMAND_NO_PLAYER_FOUND.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Reset each player
            int count = 0;
            for (GameProfile profile : players) {
                // Each profile is removed by UUID, so offline players named in the selection are
                // also reset.
                ServiceRegistry.get().removePlayer(profile.getId());
                count++;
            }

            // A copy that is effectively final is needed for the lambda; count itself changes in
            // the loop.
            int finalCount = count;
            // The true flag differs from the false used by the group commands.
            ctx.getSource().method_9226(
                    () -> Messages.COMMAND_RESET_INDICATOR_SUCCESS.component(finalCount)
                            .method_27692(class_124.field_1060),
                    true
            );

            return count;

        } catch (Exception e) {
            // If removal throws partway through, earlier players stay reset but the command
            // reports failure and returns 0.
            ctx.getSource().method_9213(Messages.COMMAND_RESET_INDICATOR_FAILED.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }
}
