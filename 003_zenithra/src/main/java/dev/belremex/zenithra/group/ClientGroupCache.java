package dev.belremex.zenithra.group;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Client-side cache for group data.
 * Uses in-memory storage only.
 */
public class ClientGroupCache {
    /**
     * Shared static state with no synchronization; callers must touch it from a single thread.
     */
    private static final List<Group> groups = new ArrayList<>();

    private ClientGroupCache() {}

    /**
     * Adds or updates a group in the client cache.
     * Removes any existing group with the same ID first.
     */
    public static void addGroup(Group group) {
        // Removing by ID before adding keeps at most one entry per group ID, so an update replaces
        // rather than duplicates.
        groups.removeIf(g -> g.getGroupId().equals(group.getGroupId()));
        groups.add(group);
    }

    /**
     * Removes a group from the client cache by ID.
     */
    public static void removeGroup(UUID groupId) {
        groups.removeIf(g -> g.getGroupId().equals(groupId));
    }

    /**
     * Clears all groups from the client cache.
     */
    public static void clear() {
        groups.clear();
    }

    /**
     * Gets a group by ID.
     */
    public static Optional<Group> getGroup(UUID groupId) {
        return groups.stream()
            .filter(g -> g.getGroupId().equals(groupId))
            .findFirst();
    }

    /**
     * Gets the group a player is in, if any.
     */
    public static Optional<Group> getPlayerGroup(UUID playerUuid) {
        // Returns the first match only; if stale data lists a player in two groups, which one wins
        // depends on insertion order.
        return groups.stream()
            .filter(g -> g.isMember(playerUuid))
            .findFirst();
    }

    /**
     * Gets all groups in the client cache.
     */
    public static List<Group> getAllGroups() {
        // Returns a copy, so callers may iterate or modify it without affecting the cache.
        return new ArrayList<>(groups);
    }
}
