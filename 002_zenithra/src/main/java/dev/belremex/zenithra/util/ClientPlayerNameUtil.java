/*
 * Resolves a display name for a player UUID on the client by trying several sources in a fixed
 * order and returning the first name found. If every source misses, it returns a shortened UUID,
 * so the result is never null.
 */
package dev.belremex.zenithra.util;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

public class ClientPlayerNameUtil {

    private ClientPlayerNameUtil() {}

    public static String getPlayerName(UUID playerId) {
        class_310 mc = class_310.method_1551();

        // The player in field_1724 is checked first and is never looked up in the cache.
        if (mc.field_1724 != null && mc.field_1724.method_5667().equals(playerId)) {
            return mc.field_1724.method_5477().getString();
        }

        // A cached name wins over the world and connection lookups below, even if those would give
        // a different name.
        String cachedName = ClientPlayerNameCache.getName(playerId);
        if (cachedName != null) {
            return cachedName;
        }

        if (mc.field_1687 != null) {
            class_1657 player = mc.field_1687.method_18470(playerId);
            if (player != null) {
                return player.method_5477().getString();
            }
        }

        class_634 connection = mc.method_1562();
        if (connection != null) {
            class_640 playerInfo = connection.method_2871(playerId);
            if (playerInfo != null) {
                return playerInfo.method_2966().getName();
            }
        }

        // Fallback keeps only the UUID's first eight characters, e.g. "123e4567-e89b-..." becomes
        // "123e4567...".
        return playerId.toString().substring(0, 8) + "...";
    }
}
