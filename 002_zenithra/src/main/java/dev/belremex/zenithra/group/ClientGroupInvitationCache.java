/*
 * Keeps a static, process-wide map from a player's id to the group invitations sent to that
 * player. The map is filled all at once by setInvitations or one invitation at a time by
 * addInvitation, and callers read it back as copies. Expired invitations are removed from a
 * player's stored list when that list is read, but a search across all players by group only skips
 * them.
 */
package dev.belremex.zenithra.group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ClientGroupInvitationCache {
    /**
     * Keyed by invitee id. Through addInvitation each list holds at most one invitation per group,
     * and removeInvitation drops a key once its list is empty.
     */
    private static final Map<UUID, List<GroupInvitation>> invitationsByPlayer = new HashMap<>();

    private ClientGroupInvitationCache() {
    }

    public static void setInvitations(UUID playerId, List<GroupInvitation> invitations) {
        // Stores a copy, so later changes to the caller's list never reach the cache; any earlier
        // list for the player is replaced.
        invitationsByPlayer.put(playerId, new ArrayList<>(invitations));
    }

    public static void addInvitation(GroupInvitation invitation) {
        UUID playerId = invitation.inviteeId();
        List<GroupInvitation> invitations = invitationsByPlayer.getOrDefault(playerId, new ArrayList<>());

        // A second invitation from the same group replaces the first instead of sitting beside it.
        invitations.removeIf(inv -> inv.groupId().equals(invitation.groupId()));

        invitations.add(invitation);
        invitationsByPlayer.put(playerId, invitations);
    }

    public static void removeInvitation(UUID playerId, UUID groupId) {
        List<GroupInvitation> invitations = invitationsByPlayer.get(playerId);
        if (invitations != null) {
            invitations.removeIf(inv -> inv.groupId().equals(groupId));
            if (invitations.isEmpty()) {
                invitationsByPlayer.remove(playerId);
            }
        }
    }

    public static List<GroupInvitation> getInvitations(UUID playerId) {
        List<GroupInvitation> invitations = invitationsByPlayer.getOrDefault(playerId, new ArrayList<>());
        // Expired entries are removed from the stored list itself. For an unknown player the empty
        // default is filtered and never stored.
        invitations.removeIf(GroupInvitation::isExpired);
        return new ArrayList<>(invitations);
    }

    public static List<GroupInvitation> getInvitationsByGroup(UUID groupId) {
        List<GroupInvitation> result = new ArrayList<>();
        for (List<GroupInvitation> invitations : invitationsByPlayer.values()) {
            for (GroupInvitation inv : invitations) {
                if (inv.groupId().equals(groupId) && !inv.isExpired()) {
                    result.add(inv);
                }
            }
        }
        return result;
    }

    /**
     * Unlike getInvitationsByGroup, this keeps expired invitations and returns one sub-list for
     * each player holding any invitation from this group.
     */
    static List<List<GroupInvitation>> getAllInvitationsByGroup(UUID groupId) {
        List<List<GroupInvitation>> result = new ArrayList<>();
        for (List<GroupInvitation> invitations : invitationsByPlayer.values()) {
            List<GroupInvitation> groupInvitations = new ArrayList<>();
            for (GroupInvitation inv : invitations) {
                if (inv.groupId().equals(groupId)) {
                    groupInvitations.add(inv);
                }
            }
            if (!groupInvitations.isEmpty()) {
                result.add(groupInvitations);
            }
        }
        return result;
    }

    public static void clear() {
        invitationsByPlayer.clear();
    }

    public static void clearPlayer(UUID playerId) {
        invitationsByPlayer.remove(playerId);
    }
}
