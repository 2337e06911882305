/*
 * Tracks a GREEN, ORANGE or RED cursor state for each player UUID, each with an absolute expiry in
 * wall-clock milliseconds, held in a concurrent map. Attack and kill marks create an entry on
 * demand and turn a tick count into an expiry; setPlayerState, which the client packet receiver
 * calls, stores an absolute expiry as given. Both getPlayerState and tick reset an expired entry
 * to GREEN with a Long.MAX_VALUE expiry, so a read returns a fresh result even between tick calls.
 * A player with no entry reads as GREEN.
 */
package dev.belremex.zenithra.indicator;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class KillIndicatorManager implements KillIndicatorService {

    private final Map<UUID, PlayerIndicatorData> playerData = new ConcurrentHashMap<>();

    @Override
    public void markPlayerAttacked(UUID playerId, long orangeDurationTicks) {
        PlayerIndicatorData data = playerData.computeIfAbsent(playerId, k -> new PlayerIndicatorData());

        // The comparison is strict, so at exactly expiryTime a RED still counts as live and is
        // kept.
        if (data.state != PlayerCursorState.RED || System.currentTimeMillis() > data.expiryTime) {
            data.state = PlayerCursorState.ORANGE;
            // Ticks are converted at 50 ms each, e.g. 100 ticks gives 5000 ms. A live RED is never
            // downgraded to ORANGE, so an attack during a kill window leaves the red expiry
            // unchanged; an expired one is.
            data.expiryTime = System.currentTimeMillis() + (orangeDurationTicks * 50L);
        }
    }

    @Override
    public void markPlayerKilled(UUID playerId, long redDurationTicks) {
        PlayerIndicatorData data = playerData.computeIfAbsent(playerId, k -> new PlayerIndicatorData());
        // A kill always overwrites, so a new RED window can be shorter than the time left on an
        // earlier one.
        data.state = PlayerCursorState.RED;
        data.expiryTime = System.currentTimeMillis() + (redDurationTicks * 50L);
    }

    @Override
    public PlayerCursorState getPlayerState(UUID playerId) {

        PlayerIndicatorData data = playerData.get(playerId);
        if (data == null) return PlayerCursorState.GREEN;

        // This read changes the stored entry, and the Long.MAX_VALUE expiry keeps GREEN until the
        // next mark.
        if (System.currentTimeMillis() > data.expiryTime) {
            data.state = PlayerCursorState.GREEN;
            data.expiryTime = Long.MAX_VALUE;
        }

        return data.state;
    }

    @Override
    public void setPlayerState(UUID playerId, PlayerCursorState state, long expiryTime) {
        // No tick conversion happens here, so a caller passing ticks would get an expiry already
        // in the past.
        PlayerIndicatorData data = playerData.computeIfAbsent(playerId, k -> new PlayerIndicatorData());
        data.state = state;
        data.expiryTime = expiryTime;
    }

    @Override
    public void removePlayer(UUID playerId) {
        // After removal, getPlayerState answers GREEN until the player is marked again.
        playerData.remove(playerId);
    }

    @Override
    public void tick() {
        long currentTime = System.currentTimeMillis();
        playerData.values().forEach(data -> {
            // Entries that are already GREEN are skipped even when their expiry has passed, so
            // those are left as they are.
            if (currentTime > data.expiryTime && data.state != PlayerCursorState.GREEN) {
                data.state = PlayerCursorState.GREEN;
                data.expiryTime = Long.MAX_VALUE;
            }
        });
    }

    @Override
    public void clear() {
        playerData.clear();
    }

    private static class PlayerIndicatorData {
        PlayerCursorState state = PlayerCursorState.GREEN;
        long expiryTime = Long.MAX_VALUE;
    }
}
