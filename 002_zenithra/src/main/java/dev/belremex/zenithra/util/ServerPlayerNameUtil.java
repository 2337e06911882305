/*
 * Resolves a player's name on the server side. It tries the online player lookup first, then the
 * server's profile cache, and falls back to a shortened UUID string.
 */
package dev.belremex.zenithra.util;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.server.MinecraftServer;

public class ServerPlayerNameUtil {

    private ServerPlayerNameUtil() {}

    public static String getPlayerName(UUID playerId, MinecraftServer server) {
        // With no server there is nothing to look up, so the UUID fallback is returned at once.
        if (server == null) {
            return playerId.toString().substring(0, 8) + "...";
        }

        class_3222 onlinePlayer = server.method_3760().method_14602(playerId);
        if (onlinePlayer != null) {
            return onlinePlayer.method_5477().getString();
        }

        // Reached only when the player is not found online; a null cache or an empty Optional both
        // lead to the fallback.
        class_3312 profileCache = server.method_3793();
        if (profileCache != null) {
            Optional<GameProfile> profile = profileCache.method_14512(playerId);
            if (profile.isPresent()) {
                return profile.get().getName();
            }
        }

        // Eight UUID characters plus "...", matching the client-side fallback format.
        return playerId.toString().substring(0, 8) + "...";
    }
}
