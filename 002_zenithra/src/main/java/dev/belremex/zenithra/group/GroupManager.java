/*
 * Owns the server-side group state: groups by id, a reverse index from each member to their group,
 * and pending invitations keyed by invitee. createGroup, invitePlayer and acceptInvitation each
 * refuse a player already in the reverse index, so the player is not placed in a second group.
 * initialize must run first, because save and load return at once while the server is unset. tick
 * drives a periodic invitation cleanup and an auto-save guarded by a dirty flag. Only groups are
 * written to disk, so pending invitations are not reloaded after a restart.
 */
package dev.belremex.zenithra.group;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ConfigCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;

public class GroupManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Maps group id to group; this is the only map that save writes.
     */
    private final ConcurrentHashMap<UUID, Group> groups = new ConcurrentHashMap<>();

    /**
     * Maps member id to group id. It must stay in step with each group's member ids and is rebuilt
     * from them on load.
     */
    private final ConcurrentHashMap<UUID, UUID> playerToGroup = new ConcurrentHashMap<>();

    /**
     * Maps invitee id to that player's invitations. It is kept only in memory, and several methods
     * remove lists once they become empty.
     */
    private final ConcurrentHashMap<UUID, List<GroupInvitation>> pendingInvitations = new ConcurrentHashMap<>();
    private MinecraftServer server;
    private int tickCounter = 0;
    private static final int CLEANUP_INTERVAL_TICKS = 1200;
    /**
     * Set by membership changes and cleared after the periodic save. Invitation changes leave it
     * untouched.
     */
    private boolean isDirty = false;
    private int saveTickCounter = 0;
    private static final int AUTO_SAVE_INTERVAL_TICKS = 6000;

    public void initialize(MinecraftServer server) {
        this.server = server;
        load();
    }

    public void clear() {
        save();
        groups.clear();
        playerToGroup.clear();
        pendingInvitations.clear();
    }

    public void tick() {
        tickCounter++;
        // With an interval of 1200, cleanup runs on every 1200th call and the counter restarts at
        // zero.
        if (tickCounter >= CLEANUP_INTERVAL_TICKS) {
            tickCounter = 0;
            cleanupExpiredInvitations();
        }

        saveTickCounter++;
        // This counter advances whether or not anything changed. On every 6000th call a save
        // happens only if the flag is set, so an unchanged manager writes nothing.
        if (saveTickCounter >= AUTO_SAVE_INTERVAL_TICKS) {
            saveTickCounter = 0;
            if (isDirty) {
                save();
                isDirty = false;
            }
        }
    }

    private void cleanupExpiredInvitations() {
        // First removes expired entries from each list, then drops the players whose list became
        // empty, so no empty lists remain.
        for (Map.Entry<UUID, List<GroupInvitation>> entry : pendingInvitations.entrySet()) {
            List<GroupInvitation> invitations = entry.getValue();
            invitations.removeIf(GroupInvitation::isExpired);
        }

        pendingInvitations.entrySet().removeIf(entry -> entry.getValue().isEmpty());
    }

    public Optional<Group> createGroup(net.minecraft.class_3222 leaderPlayer) {
        UUID leaderId = leaderPlayer.method_5667();

        // A player already in any group, as leader or member, cannot found a new one.
        if (playerToGroup.containsKey(leaderId)) {
            return Optional.empty();
        }

        Group group = new Group(leaderId);
        groups.put(group.getGroupId(), group);
        playerToGroup.put(leaderId, group.getGroupId());
        isDirty = true;

        return Optional.of(group);
    }

    public boolean invitePlayer(Group group, net.minecraft.class_3222 inviter, UUID inviteeId) {
        if (!group.isLeader(inviter.method_5667())) {
            return false;
        }

        // Size is checked here and again in acceptInvitation, since the group can fill up between
        // invite and accept.
        if (group.getMemberCount() >= ConfigCache.getGroupConfig().maxGroupSize) {
            return false;
        }

        if (playerToGroup.containsKey(inviteeId)) {
            return false;
        }

        // For an invitee with no entry, a fresh list is used and is stored only by the put below.
        // A second invitation from the same group is refused rather than replaced.
        List<GroupInvitation> invitations = pendingInvitations.getOrDefault(inviteeId, new ArrayList<>());
        if (invitations.stream().anyMatch(inv -> inv.groupId().equals(group.getGroupId()))) {
            return false;
        }

        GroupInvitation invitation = GroupInvitation.create(
                group.getGroupId(),
                inviter.method_5667(),
                inviteeId);
        invitations.add(invitation);
        pendingInvitations.put(inviteeId, invitations);

        return true;
    }

    public boolean acceptInvitation(UUID playerId, UUID groupId) {
        // Checks run in this order: the player is not already in a group, an invitation from this
        // group exists, it has not expired, the group still exists, and the group has room. When
        // any of the last three checks fails, the invitation is also discarded.
        if (playerToGroup.containsKey(playerId)) {
            return false;
        }

        List<GroupInvitation> invitations = pendingInvitations.get(playerId);
        if (invitations == null) {
            return false;
        }

        GroupInvitation invitation = invitations.stream()
                .filter(inv -> inv.groupId().equals(groupId))
                .findFirst()
                .orElse(null);

        if (invitation == null) {
            return false;
        }

        if (invitation.isExpired()) {
            invitations.remove(invitation);
            return false;
        }

        Group group = groups.get(groupId);
        if (group == null) {
            invitations.remove(invitation);
            return false;
        }

        if (group.getMemberCount() >= ConfigCache.getGroupConfig().maxGroupSize) {
            invitations.remove(invitation);
            return false;
        }

        // Invitations from other groups stay in the list; the player's entry is dropped only when
        // none remain.
        group.addMember(playerId);
        playerToGroup.put(playerId, groupId);
        invitations.remove(invitation);

        if (invitations.isEmpty()) {
            pendingInvitations.remove(playerId);
        }
        isDirty = true;

        return true;
    }

    public boolean declineInvitation(UUID playerId, UUID groupId) {
        List<GroupInvitation> invitations = pendingInvitations.get(playerId);
        if (invitations == null) {
            return false;
        }

        // Returns false both when the player has no invitations and when none came from this
        // group.
        boolean removed = invitations.removeIf(inv -> inv.groupId().equals(groupId));
        if (removed && invitations.isEmpty()) {
            pendingInvitations.remove(playerId);
        }

        return removed;
    }

    public boolean leaveGroup(UUID playerId) {
        UUID groupId = playerToGroup.get(playerId);
        if (groupId == null) {
            return false;
        }

        Group group = groups.get(groupId);
        // A mapping to a group that no longer exists is removed, but the call still reports
        // failure.
        if (group == null) {
            playerToGroup.remove(playerId);
            return false;
        }

        // A leader leaving dissolves the whole group for every member rather than removing only
        // the leader.
        if (group.isLeader(playerId)) {
            disbandGroup(groupId);
            return true;
        }

        group.removeMember(playerId);
        playerToGroup.remove(playerId);
        isDirty = true;

        return true;
    }

    public boolean kickPlayer(UUID kickerId, UUID targetId) {
        UUID groupId = playerToGroup.get(kickerId);
        if (groupId == null) {
            return false;
        }

        Group group = groups.get(groupId);
        if (group == null) {
            return false;
        }

        // Only the leader may kick, never themselves, and only a player mapped to the same group.
        if (!group.isLeader(kickerId) || kickerId.equals(targetId)) {
            return false;
        }

        UUID targetGroupId = playerToGroup.get(targetId);
        if (!groupId.equals(targetGroupId)) {
            return false;
        }

        group.removeMember(targetId);
        playerToGroup.remove(targetId);
        isDirty = true;

        return true;
    }

    public void disbandGroup(UUID groupId) {
        Group group = groups.remove(groupId);
        if (group == null) {
            return;
        }

        for (UUID memberId : group.getMemberIds()) {
            playerToGroup.remove(memberId);
        }

        // Invitations from the dissolved group are withdrawn from every player, and any list left
        // empty is removed.
        pendingInvitations.values().forEach(invitations -> invitations.removeIf(inv -> inv.groupId().equals(groupId)));

        pendingInvitations.entrySet().removeIf(entry -> entry.getValue().isEmpty());
        isDirty = true;
    }

    public Optional<Group> getPlayerGroup(UUID playerId) {
        UUID groupId = playerToGroup.get(playerId);
        if (groupId == null) {
            return Optional.empty();
        }
        // ofNullable covers a reverse-index entry whose group is gone, returning empty.
        return Optional.ofNullable(groups.get(groupId));
    }

    public List<GroupInvitation> getPendingInvitationsForGroup(UUID groupId) {
        List<GroupInvitation> result = new ArrayList<>();
        for (List<GroupInvitation> invitations : pendingInvitations.values()) {
            for (GroupInvitation inv : invitations) {
                // Expired invitations are skipped here but left in place; cleanup or
                // getPendingInvitations removes them.
                if (inv.groupId().equals(groupId) && !inv.isExpired()) {
                    result.add(inv);
                }
            }
        }
        return result;
    }

    public List<GroupInvitation> getPendingInvitations(UUID playerId) {
        List<GroupInvitation> invitations = pendingInvitations.getOrDefault(playerId, new ArrayList<>());

        // Pruning changes the stored list, while the caller gets a copy, so edits to the result do
        // not affect pending state.
        invitations.removeIf(GroupInvitation::isExpired);

        if (invitations.isEmpty()) {
            pendingInvitations.remove(playerId);
        }
        return new ArrayList<>(invitations);
    }

    public Optional<Group> getGroup(UUID groupId) {
        return Optional.ofNullable(groups.get(groupId));
    }

    public List<Group> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    private void save() {
        if (server == null) {
            return;
        }

        // Writes data/groups.json below the directory the server returns here, creating data
        // first. If data cannot be created, the save is logged and aborted.
        Path worldDir = server.method_27050(net.minecraft.class_5218.field_24188);
        Path dataDir = worldDir.resolve("data");

        try {
            Files.createDirectories(dataDir);
        } catch (IOException e) {
            ZenithraMod.LOG.error("Zenithra | Failed to create data directory", e);
            return;
        }

        Path saveFile = dataDir.resolve("groups.json");

        // Only groups are serialized, each through Group.toJson, into a single groups array. The
        // reverse index and invitations are not written.
        try (BufferedWriter writer = Files.newBufferedWriter(saveFile)) {
            JsonObject root = new JsonObject();

            JsonArray groupsArray = new JsonArray();
            for (Group group : groups.values()) {
                groupsArray.add(group.toJson());
            }
            root.add("groups", groupsArray);

            GSON.toJson(root, writer);
            ZenithraMod.LOG.debug("Zenithra | Saved {} groups to disk", groups.size());

        } catch (IOException e) {
            ZenithraMod.LOG.error("Zenithra | Failed to save groups", e);
        }
    }

    private void load() {
        if (server == null) {
            return;
        }

        Path worldDir = server.method_27050(net.minecraft.class_5218.field_24188);
        Path saveFile = worldDir.resolve("data").resolve("groups.json");

        // A missing file leaves the maps empty.
        if (!Files.exists(saveFile)) {
            return;
        }

        try (BufferedReader reader = Files.newBufferedReader(saveFile)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);

            JsonArray groupsArray = root.getAsJsonArray("groups");
            for (int i = 0; i < groupsArray.size(); i++) {
                JsonObject groupObj = groupsArray.get(i).getAsJsonObject();
                // Each group is parsed on its own, so a bad entry is logged by its index and
                // skipped while the rest still load.
                try {
                    Group group = Group.fromJson(groupObj);
                    groups.put(group.getGroupId(), group);

                    // The reverse index is rebuilt from each group's member ids, since it is not
                    // stored.
                    for (UUID memberId : group.getMemberIds()) {
                        playerToGroup.put(memberId, group.getGroupId());
                    }
                } catch (Exception e) {
                    ZenithraMod.LOG.error("Failed to load group {}", i, e);
                }
            }

            ZenithraMod.LOG.debug("Zenithra | Loaded {} groups from disk", groups.size());

        } catch (IOException | RuntimeException e) {
            // An empty, cut-off or malformed file is logged like a read error; the server still starts.
            ZenithraMod.LOG.error("Zenithra | Failed to load groups", e);
        }
    }

}
