package dev.belremex.zenithra.city;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Visit log for one player, kept newest first: index 0 is always the latest entry or exit event.
 */
public class PlayerCityHistory {
    private final UUID playerId;
    private final LinkedList<CityVisitEntry> entries;

    public PlayerCityHistory(UUID playerId) {
        this.playerId = playerId;
        this.entries = new LinkedList<>();
    }

    /**
     * Adds a new visit entry and enforces the configured history limit.
     * The limit is enforced at write time to avoid unbounded growth.
     *
     * @param timestamp Epoch millis for entry/exit
     * @param isEntry True for entry, false for exit
     * @param maxEntries Maximum history entries to retain
     */
    public void addEntry(long timestamp, boolean isEntry, int maxEntries) {
        // New events go to the head, so the "most recent" lookups below read the first element and
        // trimming drops from the tail.
        entries.addFirst(new CityVisitEntry(playerId, timestamp, isEntry));

        // Keep history bounded to avoid unbounded memory growth.
        if (maxEntries > 0) {
            // A limit of zero or less turns trimming off, so the history then grows without bound.
            trimToLimit(maxEntries);
        }
    }

    /**
     * Removes older entries beyond the allowed limit.
     *
     * @param maxEntries Maximum entries to retain
     */
    private void trimToLimit(int maxEntries) {
        // Drops the oldest entries until the size fits; with limit 3 and 5 entries, the two oldest
        // are removed.
        while (entries.size() > maxEntries) {
            entries.removeLast();
        }
    }

    /**
     * Returns whether the player is currently marked as inside a city.
     *
     * @return True if last entry is an entry event
     */
    public boolean isCurrentlyInCity() {
        if (entries.isEmpty()) {
            return false;
        }
        return entries.getFirst().isEntry();
    }

    /**
     * Returns the timestamp of the most recent exit, if the player is outside.
     *
     * @return Exit timestamp or null
     */
    public Long getLastExitTimestamp() {
        // Empty history or a newest event that is an entry both mean there is no exit to report,
        // so null is returned.
        if (entries.isEmpty() || isCurrentlyInCity()) {
            return null;
        }

        // At this point the newest event is known to be an exit, so its timestamp is the last exit
        // time.
        return entries.getFirst().getTimestamp();
    }

    /**
     * Returns the most recent entry timestamp, if any.
     *
     * @return Entry timestamp or null
     */
    public Long getLastEntryTimestamp() {
        // Walks newest to oldest, so the first entry event found is the most recent one, even when
        // later exit events follow it.
        for (CityVisitEntry entry : entries) {
            if (entry.isEntry()) {
                return entry.getTimestamp();
            }
        }
        return null;
    }

    /**
     * Returns a copy of the in-memory history entries.
     *
     * @return Recent entry list in newest-first order
     */
    public List<CityVisitEntry> getEntries() {
        return new LinkedList<>(entries);
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public boolean hasEntries() {
        return !entries.isEmpty();
    }
}
