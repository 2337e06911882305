/* Stand-in for Minecraft's UserCache: the profiles of players who have joined, kept in usercache.json. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_3312 {
    private final Map<UUID, GameProfile> profiles = new LinkedHashMap<>();

    public Optional<GameProfile> method_14512(UUID uuid) { return Optional.ofNullable(profiles.get(uuid)); }

    public void add(GameProfile profile) { profiles.put(profile.getId(), profile); }

    public GameProfile byName(String name) {
        return profiles.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
