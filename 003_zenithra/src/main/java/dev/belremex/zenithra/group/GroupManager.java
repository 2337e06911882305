/*
 * Keeps groups, a player-to-group index and per-invitee invitation lists in memory, and rewrites
 * the whole set of groups to a JSON file in the world's data folder after each change to group
 * membership. initialize must run with the server first: while no server is set, save and load
 * return without doing anything. Invitations live only in memory and are never written, so they
 * are lost on restart; load rebuilds the player index from each group's member ids. tick is meant
 * to be called once per server tick and sweeps expired invitations on a fixed count, and clear
 * saves before emptying every map.
 */
package dev.belremex.zenithra.group;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.belremex.zenithra.ZenithraMod;
import dev.belremex.zenithra.config.ZenithraConfig;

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

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Holds all groups in memory and persists them to {@code world/data/groups.json}.
 */
public class GroupManager {

    /**
     * One shared instance serves every save and load; pretty printing writes the file indented
     * across many lines rather than on a single line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final int CLEANUP_INTERVAL_TICKS = 1200; // 1 minute

    /**
     * Groups keyed by group id; save writes exactly the values of this map, so a group missing
     * here is dropped from the file on the next save.
     */
    private final ConcurrentHashMap<UUID, Group> groups = new ConcurrentHashMap<>();
    /**
     * Reverse index from player id to group id, updated in step with group membership by every
     * method that adds or removes a member; because createGroup, invitePlayer and acceptInvitation
     * refuse players already present here, a player sits in at most one group.
     */
    private final ConcurrentHashMap<UUID, UUID> playerToGroup = new ConcurrentHashMap<>();
    /**
     * Invitee id to that player's invitations; the lists are plain ArrayLists changed in place
     * after being fetched from this map, and an entry is removed once its list becomes empty.
     */
    private final ConcurrentHashMap<UUID, List<GroupInvitation>> pendingInvitations = new ConcurrentHashMap<>();

    /**
     * Null until initialize runs; both save and load check it and return early.
     */
    private MinecraftServer server;
    private int tickCounter = 0;

    /**
     * load puts entries into the existing maps without clearing them first, so it relies on those
     * maps being empty, as they are after construction or after clear.
     */
    public void initialize(MinecraftServer server) {
        this.server = server;
        load();
    }

    /**
     * Saving has to come before the maps are emptied; in the reverse order the file would be
     * overwritten with an empty groups array.
     */
    public void clear() {
        save();
        groups.clear();
        playerToGroup.clear();
        pendingInvitations.clear();
    }

    /**
     * Counts calls rather than elapsed time: the 1200th call runs the sweep and resets the
     * counter, so the sweep runs on every 1200th call.
     */
    public void tick() {
        tickCounter++;
        if (tickCounter >= CLEANUP_INTERVAL_TICKS) {
            tickCounter = 0;
            cleanupExpiredInvitations();
        }
    }

    /**
     * Works in two passes: first expired invitations are pruned from each list, then invitees
     * whose lists became empty are dropped, so no empty list stays behind for the null checks in
     * acceptInvitation and declineInvitation.
     */
    private void cleanupExpiredInvitations() {
        for (Map.Entry<UUID, List<GroupInvitation>> entry : pendingInvitations.entrySet()) {
            var invitations = entry.getValue();
            invitations.removeIf(GroupInvitation::isExpired);
        }
        pendingInvitations.entrySet().removeIf(entry -> entry.getValue().isEmpty());
    }

    /**
     * Returns empty when the player already belongs to a group; otherwise the new group goes into
     * both maps and is saved at once.
     */
    public Optional<Group> createGroup(class_3222 leaderPlayer) {
        UUID leaderId = leaderPlayer.method_5667();

        if (playerToGroup.containsKey(leaderId)) {
            return Optional.empty();
        }

        Group group = new Group(leaderId);
        groups.put(group.getGroupId(), group);
        playerToGroup.put(leaderId, group.getGroupId());
        save();

        return Optional.of(group);
    }

    /**
     * Checks run in a fixed order: the inviter must lead the group, the group must be below the
     * configured maximum, the invitee must not be in any group, and no invitation from this group
     * may already be pending. The maximum is read from the config on every call, so with
     * maxGroupSize 4 a group of 4 members is refused. Outstanding invitations do not count toward
     * the size, and the invitation is kept only in memory, never saved.
     */
    public boolean invitePlayer(Group group, class_3222 inviter, UUID inviteeId) {
        if (!group.isLeader(inviter.method_5667())) {
            return false;
        }

        ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
        if (group.getMemberCount() >= config.group.maxGroupSize) {
            return false;
        }

        if (playerToGroup.containsKey(inviteeId)) {
            return false;
        }

        // When the invitee has no list yet, the default list is new and is stored only by the put
        // below; for an existing list that put stores the same instance again.
        List<GroupInvitation> invitations = pendingInvitations.getOrDefault(inviteeId, new ArrayList<>());
        // This match ignores expiry, so an expired invitation from the same group still blocks a
        // new one until the periodic sweep or getPendingInvitations removes it.
        if (invitations.stream().anyMatch(inv -> inv.groupId().equals(group.getGroupId()))) {
            return false;
        }

        GroupInvitation invitation = GroupInvitation.create(group.getGroupId(), inviter.method_5667(), inviteeId);
        invitations.add(invitation);
        pendingInvitations.put(inviteeId, invitations);

        return true;
    }

    /**
     * Fails when the player is already grouped or holds no invitation from this group. An expired
     * invitation, a group that no longer exists, or a group that is now full each consume the
     * invitation and return false, so retrying fails as well. On success the player's other
     * invitations stay pending.
     */
    public boolean acceptInvitation(UUID playerId, UUID groupId) {
        if (playerToGroup.containsKey(playerId)) {
            return false;
        }

        var invitations = pendingInvitations.get(playerId);
        if (invitations == null) {
            return false;
        }

        var invitation = invitations.stream()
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

        ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
        // The size is checked again because other players may have joined since the invitation was
        // sent.
        if (group.getMemberCount() >= config.group.maxGroupSize) {
            invitations.remove(invitation);
            return false;
        }

        group.addMember(playerId);
        playerToGroup.put(playerId, groupId);

        invitations.remove(invitation);
        if (invitations.isEmpty()) {
            // Drops the invitee's entry once no invitations remain, which keeps the map free of
            // empty lists.
            pendingInvitations.remove(playerId);
        }

        save();
        return true;
    }

    /**
     * Removes every invitation from the given group, not only the first, and reports whether any
     * was removed; nothing is saved because invitations are never persisted.
     */
    public boolean declineInvitation(UUID playerId, UUID groupId) {
        var invitations = pendingInvitations.get(playerId);
        if (invitations == null) {
            return false;
        }

        boolean removed = invitations.removeIf(inv -> inv.groupId().equals(groupId));

        if (removed && invitations.isEmpty()) {
            pendingInvitations.remove(playerId);
        }

        return removed;
    }

    /**
     * When the leader leaves, the whole group is disbanded. An index entry that points to a group
     * which no longer exists is removed here, and false is returned.
     */
    public boolean leaveGroup(UUID playerId) {
        UUID groupId = playerToGroup.get(playerId);
        if (groupId == null) {
            return false;
        }

        Group group = groups.get(groupId);
        if (group == null) {
            playerToGroup.remove(playerId);
            return false;
        }

        if (group.isLeader(playerId)) {
            disbandGroup(groupId);
            return true;
        }

        group.removeMember(playerId);
        playerToGroup.remove(playerId);
        save();

        return true;
    }

    /**
     * Only the leader may kick, never themselves, and only a player that the index places in the
     * same group.
     */
    public boolean kickPlayer(UUID kickerId, UUID targetId) {
        UUID groupId = playerToGroup.get(kickerId);
        if (groupId == null) {
            return false;
        }

        Group group = groups.get(groupId);
        if (group == null) {
            return false;
        }

        if (!group.isLeader(kickerId) || kickerId.equals(targetId)) {
            return false;
        }

        // A target in no group gives null here, and equals(null) is false, so such a target is
        // refused.
        UUID targetGroupId = playerToGroup.get(targetId);
        if (!groupId.equals(targetGroupId)) {
            return false;
        }

        group.removeMember(targetId);
        playerToGroup.remove(targetId);
        save();

        return true;
    }

    /**
     * Removing the group first turns an unknown id into a no-op. The group's members are then
     * dropped from the index, every invitee loses the invitations from this group, invitees left
     * with empty lists are removed, and the result is saved.
     */
    public void disbandGroup(UUID groupId) {
        Group group = groups.remove(groupId);
        if (group == null) {
            return;
        }

        for (UUID memberId : group.getMemberIds()) {
            playerToGroup.remove(memberId);
        }

        pendingInvitations.values().forEach(invitations ->
            invitations.removeIf(inv -> inv.groupId().equals(groupId))
        );
        pendingInvitations.entrySet().removeIf(entry -> entry.getValue().isEmpty());

        save();
    }

    public Optional<Group> getPlayerGroup(UUID playerId) {
        UUID groupId = playerToGroup.get(playerId);
        if (groupId == null) {
            return Optional.empty();
        }
        // ofNullable also covers an index entry whose group is no longer in the map.
        return Optional.ofNullable(groups.get(groupId));
    }

    /**
     * Prunes this player's expired invitations before answering and drops the player's entry if
     * nothing remains; for a player with no entry the default list is empty and the removal does
     * nothing.
     */
    public List<GroupInvitation> getPendingInvitations(UUID playerId) {
        List<GroupInvitation> invitations = pendingInvitations.getOrDefault(playerId, new ArrayList<>());
        invitations.removeIf(GroupInvitation::isExpired);

        if (invitations.isEmpty()) {
            pendingInvitations.remove(playerId);
        }

        // A copy is returned, so callers cannot change the stored list; the invitation objects
        // themselves are shared.
        return new ArrayList<>(invitations);
    }

    public Optional<Group> getGroup(UUID groupId) {
        return Optional.ofNullable(groups.get(groupId));
    }

    public List<Group> getAllGroups() {
        // A snapshot of the collection; the Group objects inside are the live ones.
        return new ArrayList<>(groups.values());
    }

    /**
     * Each call rewrites the whole file as an object whose groups array holds every group's toJson
     * output. If the data directory cannot be created, the error is logged and the in-memory state
     * is left untouched.
     */
    private void save() {
        if (server == null) {
            return;
        }

        // save and load must resolve the same world-root path for a save to be found on the next
        // start.
        Path worldDir = server.method_27050(class_5218.field_24188);
        Path dataDir = worldDir.resolve("data");

        try {
            Files.createDirectories(dataDir);
        } catch (IOException e) {
            ZenithraMod.LOG.error("Zenithra | Failed to create data directory", e);
            return;
        }

        Path saveFile = dataDir.resolve("groups.json");

        // Files.newBufferedWriter truncates an existing file by default, so a write that fails
        // partway can leave the file incomplete.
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

        Path worldDir = server.method_27050(class_5218.field_24188);
        Path saveFile = worldDir.resolve("data").resolve("groups.json");

        // With no file present the maps stay empty, which is how a new world starts.
        if (!Files.exists(saveFile)) {
            return;
        }

        // A single malformed group is logged by index and skipped while the rest still load; a
        // missing "groups" array or a parse failure is logged by the outer catch.
        try (BufferedReader reader = Files.newBufferedReader(saveFile)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            JsonArray groupsArray = root.getAsJsonArray("groups");

            for (int i = 0; i < groupsArray.size(); i++) {
                // getAsJsonObject runs outside the inner try, so an array entry that is not a JSON
                // object goes to the outer catch and ends the loop; groups already loaded stay in
                // the maps.
                JsonObject groupObj = groupsArray.get(i).getAsJsonObject();
                try {
                    Group group = Group.fromJson(groupObj);
                    groups.put(group.getGroupId(), group);
                    for (UUID memberId : group.getMemberIds()) {
                        // If one member id appears in two stored groups, the later group
                        // overwrites the index entry.
                        playerToGroup.put(memberId, group.getGroupId());
                    }
                } catch (Exception e) {
                    ZenithraMod.LOG.error("Failed to load group {}", i, e);
                }
            }

            ZenithraMod.LOG.debug("Zenithra | Loaded {} groups from disk", groups.size());
        } catch (IOException | RuntimeException e) {
            ZenithraMod.LOG.error("Zenithra | Failed to load groups", e);
        }
    }
}
