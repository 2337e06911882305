/*
 * Static map from player UUID to a name the client has been told. Set and clear calls fill and
 * empty it, and ClientPlayerNameUtil reads it as one of its name sources.
 */
package dev.belremex.zenithra.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPlayerNameCache {
    private static final Map<UUID, String> playerNames = new HashMap<>();

    private ClientPlayerNameCache() {}

    public static void setName(UUID uuid, String name) {
        playerNames.put(uuid, name);
    }

    /**
     * Returns null when no name is stored for this UUID.
     */
    public static String getName(UUID uuid) {
        return playerNames.get(uuid);
    }

    public static void clear() {
        playerNames.clear();
    }

    public static void clearPlayer(UUID uuid) {
        playerNames.remove(uuid);
    }
}
