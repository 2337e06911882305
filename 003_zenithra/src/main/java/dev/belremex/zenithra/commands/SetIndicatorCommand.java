/*
 * Sets a kill-indicator cursor state, green, orange or red, on selected players until an expiry
 * time. Both entry points parse the same state and player arguments, validate them in the same
 * order, and then share setIndicatorForPlayers. Without an explicit duration, the length comes
 * from the config per state, with green fixed at zero. The service receives an absolute expiry in
 * epoch milliseconds, and the player count is broadcast and returned.
 */
package dev.belremex.zenithra.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.indicator.PlayerCursorState;
import dev.belremex.zenithra.indicator.ServiceRegistry;

import java.util.Collection;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2191;

/**
 * Set player cursor state with optional duration override.
 */
public final class SetIndicatorCommand {

    /**
     * Static-only command holder; never instantiated.
     */
    private SetIndicatorCommand() {}

    /**
     * Execute command with default duration.
     * 
     * @param ctx Command context
     * @return Number of players affected
     */
    public static int execute(CommandContext<class_2168> ctx) {
        try {
            // Get target players
            Collection<GameProfile> players = class_2191.method_9330(ctx, "player");

            // Get state argument
            String stateStr = StringArgumentType.getString(ctx, "state").toLowerCase();
            // The argument was lower-cased first, so "RED" and "red" both parse; anything else
            // yields null.
            PlayerCursorState state = parseState(stateStr);

            // The state is validated before the player selection, so a bad state is reported even
            // when no players match.
            if (state == null) {
                ctx.getSource().method_9213(Messages.COMMAND_INVALID_STATE.component(stateStr).method_27692(class_124.field_1061));
                return 0;
            }

            if (players.isEmpty()) {
                ctx.getSource().method_9213(Messages.COMMAND_NO_PLAYER_FOUND.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Get default duration from config
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
            // Orange and red use their configured seconds; green uses 0, which makes its expiry
            // the current time.
            long durationSeconds = getDefaultDuration(state, config);

            // Set state for each player
            return setIndicatorForPlayers(ctx, players, state, durationSeconds);

        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.COMMAND_SET_INDICATOR_FAILED.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Execute command with explicit duration.
     * 
     * @param ctx Command context
     * @return Number of players affected
     */
    public static int executeWithDuration(CommandContext<class_2168> ctx) {
        try {
            // Get target players
            Collection<GameProfile> players = class_2191.method_9330(ctx, "player");

            // Get state argument
            String stateStr = StringArgumentType.getString(ctx, "state").toLowerCase();

            // Get duration argument
            int durationSeconds = IntegerArgumentType.getInteger(ctx, "duration");

            // The integer duration is widened to long when passed on, so the millisecond
            // multiplication below does not overflow int.
            PlayerCursorState state = parseState(stateStr);

            if (state == null) {
                ctx.getSource().method_9213(Messages.COMMAND_INVALID_STATE.component(stateStr).method_27692(class_124.field_1061));
                return 0;
            }

            // Same order of checks as execute: state first, then an empty selection.
            if (players.isEmpty()) {
                ctx.getSource().method_9213(Messages.COMMAND_NO_PLAYER_FOUND.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Set state for each player
            return setIndicatorForPlayers(ctx, players, state, durationSeconds);

        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.COMMAND_SET_INDICATOR_FAILED.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Apply indicator to all target players.
     */
    private static int setIndicatorForPlayers(
            CommandContext<class_2168> ctx,
            Collection<GameProfile> players,
            PlayerCursorState state,
            long durationSeconds
    ) {
        // Calculate expiry time
        long expiryTime = System.currentTimeMillis() + (durationSeconds * 1000);

        // Set state for each player
        int count = 0;
        // Expiry is computed once before this loop from the current epoch milliseconds plus
        // durationSeconds times 1000, so all players share it; for example, 30 seconds at time T
        // gives T + 30000.
        for (GameProfile profile : players) {
            // Each profile UUID is set with the same state and expiry, whether or not the player
            // is online.
            ServiceRegistry.get().setPlayerState(profile.getId(), state, expiryTime);
            count++;
        }

        // Effectively final copy for the feedback lambda.
        int finalCount = count;
        // The enum constant name is shown as-is, for example RED, not the lower-case text the user
        // typed.
        String stateName = state.name();
        ctx.getSource().method_9226(
                () -> Messages.COMMAND_SET_INDICATOR_SUCCESS.component(stateName, finalCount, durationSeconds)
                        .method_27692(class_124.field_1060),
                true
        );

        return count;
    }

    /**
     * Parse state string to enum.
     */
    private static PlayerCursorState parseState(String stateStr) {
        // Only exact lower-case matches are accepted; callers lower-case their input first, and
        // null signals an unknown state.
        return switch (stateStr) {
            case "green" -> PlayerCursorState.GREEN;
            case "orange" -> PlayerCursorState.ORANGE;
            case "red" -> PlayerCursorState.RED;
            default -> null;
        };
    }

    /**
     * Get default duration for state from config.
     */
    private static long getDefaultDuration(PlayerCursorState state, ZenithraConfig config) {
        // The switch expression has no default, so it must cover every PlayerCursorState constant;
        // adding a constant makes this fail to compile until a case is added.
        return switch (state) {
            case GREEN -> 0L;
            case ORANGE -> config.killIndicator.orangeDurationSeconds;
            case RED -> config.killIndicator.redDurationSeconds;
        };
    }
}
