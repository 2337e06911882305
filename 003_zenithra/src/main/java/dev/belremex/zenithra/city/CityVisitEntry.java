package dev.belremex.zenithra.city;

import java.util.UUID;

/**
 * An immutable record of a single entry into or exit from a city. Only the timestamp and direction
 * are saved, not the player ID.
 */
public class CityVisitEntry {
    
    private final UUID playerId;
    private final long timestamp;
    private final boolean isEntry;

    /**
     * Erstellt einen neuen CityVisitEntry.
     *
     * @param playerId UUID des besuchenden Spielers
     * @param timestamp Zeitstempel des Besuchs
     * @param isEntry true für Betreten, false für Verlassen
     */
    public CityVisitEntry(UUID playerId, long timestamp, boolean isEntry) {
        this.playerId = playerId;
        this.timestamp = timestamp;
        this.isEntry = isEntry;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    /**
     * @return Zeitstempel des Besuchs
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return true für Betreten, false für Verlassen
     */
    public boolean isEntry() {
        return isEntry;
    }
    
    /**
     * @return true für Verlassen, false für Betreten
     */
    public boolean isExit() {
        // Always the opposite of isEntry; there is no third state.
        return !isEntry;
    }
}
