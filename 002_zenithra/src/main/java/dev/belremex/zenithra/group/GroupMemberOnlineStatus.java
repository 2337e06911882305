/*
 * Parses the member list of a group sync payload into a per-group map from member id to an online
 * flag. isMemberOnline reads that map and returns false for unknown groups or members. Names
 * carried in the payload are passed on to ClientPlayerNameCache.
 */
package dev.belremex.zenithra.group;

import dev.belremex.zenithra.network.group.GroupSyncPayload;
import dev.belremex.zenithra.util.ClientPlayerNameCache;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GroupMemberOnlineStatus {
    private static final Map<UUID, Map<UUID, Boolean>> onlineStatusMap = new HashMap<>();

    private GroupMemberOnlineStatus() {
    }

    public static void updateFromPayload(GroupSyncPayload payload) {
        UUID groupId = payload.getGroupId();
        Map<UUID, Boolean> statusMap = new HashMap<>();

        // Entries are separated by commas, and fields within an entry by colons: the id, a second
        // field not read here, the online flag, and an optional name.
        String[] parts = payload.membersStr().split(",");
        for (String part : parts) {
            // The limit of 4 keeps any colons inside the name in the last field. Entries with
            // fewer than three fields, or whose id fails to parse, are skipped.
            String[] memberParts = part.split(":", 4);
            if (memberParts.length >= 3) {
                try {
                    UUID uuid = UUID.fromString(memberParts[0]);
                    boolean isOnline = Boolean.parseBoolean(memberParts[2]);
                    statusMap.put(uuid, isOnline);

                    if (memberParts.length >= 4) {
                        ClientPlayerNameCache.setName(uuid, memberParts[3]);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // The group's previous map is replaced whole, so members missing from this payload read as
        // offline.
        onlineStatusMap.put(groupId, statusMap);
    }

    public static boolean isMemberOnline(UUID groupId, UUID memberId) {
        Map<UUID, Boolean> statusMap = onlineStatusMap.get(groupId);
        if (statusMap == null) {
            return false;
        }
        return statusMap.getOrDefault(memberId, false);
    }

    public static void clearGroup(UUID groupId) {
        onlineStatusMap.remove(groupId);
    }
}
