package dev.belremex.zenithra.indicator;

import java.util.UUID;

/**
 * Service interface for managing player kill indicators.
 */
public interface KillIndicatorService {

    /**
     * Mark a player as having attacked (sets state to ORANGE).
     * The state will automatically expire back to GREEN unless a kill occurs.
     *
     * @param playerId The UUID of the attacking player
     * @param orangeDurationTicks The duration in ticks before the orange state expires
     */
    void markPlayerAttacked(UUID playerId, long orangeDurationTicks);

    /**
     * Mark a player as having killed someone (sets state to RED).
     * The state will automatically expire back to GREEN after the specified duration.
     *
     * @param playerId The UUID of the killer
     * @param redDurationTicks The duration in ticks before the red state expires
     */
    void markPlayerKilled(UUID playerId, long redDurationTicks);

    /**
     * Get the current cursor state for a player.
     *
     * @param playerId The UUID of the player
     * @return The current PlayerCursorState, or GREEN if no state is set
     */
    PlayerCursorState getPlayerState(UUID playerId);

    /**
     * Set a specific state for a player directly (used for network synchronization).
     *
     * @param playerId The UUID of the player
     * @param state The state to set
     * @param expiryTime The absolute system time (milliseconds) when this state expires
     */
    void setPlayerState(UUID playerId, PlayerCursorState state, long expiryTime);

    /**
     * Remove a player from the kill indicator system.
     *
     * @param playerId The UUID of the player to remove
     */
    void removePlayer(UUID playerId);

    /**
     * Tick all player indicator states - checks for expired states and updates them.
     */
    void tick();

    /**
     * Clears all player indicator data.
     */
    void clear();
}
