/*
 * Tracks one group: its UUID, a leader UUID, a creation time in epoch milliseconds and a
 * ConcurrentHashMap of GroupMember entries keyed by player UUID. The first constructor starts a
 * new group with a random UUID and enters the leader as the LEADER member. The second rebuilds a
 * group from stored parts and is what fromJson calls on data written by toJson. removeMember
 * refuses the leader, and equality and hashing use groupId alone.
 */
package dev.belremex.zenithra.group;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public class Group {
    private final UUID groupId;
    /**
     * A concurrent map, so the member views handed out below can be iterated while entries change
     * without a ConcurrentModificationException.
     */
    private final Map<UUID, GroupMember> members;
    private final long creationTime;
    /**
     * Not final because transferLeadership reassigns it.
     */
    private UUID leaderId;

    public Group(UUID leaderId) {
        this.groupId = UUID.randomUUID();
        this.leaderId = leaderId;
        this.members = new ConcurrentHashMap<>();
        this.creationTime = System.currentTimeMillis();

        // Add leader as first member
        members.put(leaderId, GroupMember.create(leaderId, GroupRole.LEADER));
    }

    /**
     * Copies the given map into a new ConcurrentHashMap, so later edits to the caller's map do not
     * reach the group; leaderId and creationTime are taken as given.
     */
    public Group(UUID groupId, UUID leaderId, Map<UUID, GroupMember> members, long creationTime) {
        this.groupId = groupId;
        this.leaderId = leaderId;
        this.members = new ConcurrentHashMap<>(members);
        this.creationTime = creationTime;
    }

    public UUID getGroupId() {
        return groupId;
    }

    public UUID getLeaderId() {
        return leaderId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Both views are read-only but live: they reflect later adds and removes rather than a
     * snapshot.
     */
    public Collection<GroupMember> getMembers() {
        return Collections.unmodifiableCollection(members.values());
    }

    public Set<UUID> getMemberIds() {
        return Collections.unmodifiableSet(members.keySet());
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isMember(UUID playerUuid) {
        return members.containsKey(playerUuid);
    }

    public boolean isLeader(UUID playerUuid) {
        return leaderId.equals(playerUuid);
    }

    public GroupMember getMember(UUID playerUuid) {
        return members.get(playerUuid);
    }

    /**
     * Returns false for a duplicate UUID, which keeps the existing entry with its role and join
     * time; new entries always get MEMBER.
     */
    public boolean addMember(UUID playerUuid) {
        if (members.containsKey(playerUuid)) {
            return false;
        }
        members.put(playerUuid, GroupMember.create(playerUuid, GroupRole.MEMBER));
        return true;
    }

    /**
     * Returns false for the leader, so leadership must move through transferLeadership before that
     * player can be removed, and false for a UUID not in the map.
     */
    public boolean removeMember(UUID playerUuid) {
        // Cannot remove the leader
        if (leaderId.equals(playerUuid)) {
            return false;
        }
        return members.remove(playerUuid) != null;
    }

    /**
     * Passing the current leader demotes then re-promotes the same entry, ending as leader; both
     * entries keep their join times.
     */
    public boolean transferLeadership(UUID newLeaderId) {
        // The target must be a member, and the current leader needs an entry too, because its
        // joinTime is read during the demotion.
        if (!members.containsKey(newLeaderId)) {
            return false;
        }
        // Demote old leader
        members.put(leaderId, new GroupMember(leaderId, GroupRole.MEMBER, members.get(leaderId).joinTime()));
        // Promote new leader
        members.put(newLeaderId, new GroupMember(newLeaderId, GroupRole.LEADER, members.get(newLeaderId).joinTime()));
        // Reassigned only after both puts, since the demotion reads leaderId as the old leader;
        // updating it first would demote the new leader instead.
        leaderId = newLeaderId;
        return true;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("groupId", groupId.toString());
        json.addProperty("leaderId", leaderId.toString());
        json.addProperty("creationTime", creationTime);

        // Members are written in map iteration order, not join order, and each role is stored by
        // its enum name, which fromJson passes back to GroupRole.valueOf.
        JsonArray membersArray = new JsonArray();
        for (GroupMember member : members.values()) {
            JsonObject memberObj = new JsonObject();
            memberObj.addProperty("playerUuid", member.playerUuid().toString());
            memberObj.addProperty("role", member.role().name());
            memberObj.addProperty("joinTime", member.joinTime());
            membersArray.add(memberObj);
        }
        json.add("members", membersArray);

        return json;
    }

    /**
     * A missing field, malformed UUID or role name not in GroupRole throws instead of yielding a
     * partial group, because JsonObject.get returns null and UUID.fromString and valueOf reject
     * bad input.
     */
    public static Group fromJson(JsonObject json) {
        UUID groupId = UUID.fromString(json.get("groupId").getAsString());
        UUID leaderId = UUID.fromString(json.get("leaderId").getAsString());
        long creationTime = json.get("creationTime").getAsLong();

        Map<UUID, GroupMember> members = new HashMap<>();
        JsonArray membersArray = json.getAsJsonArray("members");
        for (int i = 0; i < membersArray.size(); i++) {
            JsonObject memberObj = membersArray.get(i).getAsJsonObject();
            UUID playerUuid = UUID.fromString(memberObj.get("playerUuid").getAsString());
            GroupRole role = GroupRole.valueOf(memberObj.get("role").getAsString());
            long joinTime = memberObj.get("joinTime").getAsLong();
            members.put(playerUuid, new GroupMember(playerUuid, role, joinTime));
        }

        return new Group(groupId, leaderId, members, creationTime);
    }

    /**
     * Keeps each player from allPlayers whose method_5667() value is a member key, in allPlayers
     * order.
     */
    public List<class_3222> getOnlineMembers(List<class_3222> allPlayers) {
        List<class_3222> onlineMembers = new ArrayList<>();
        for (class_3222 player : allPlayers) {
            if (members.containsKey(player.method_5667())) {
                onlineMembers.add(player);
            }
        }
        return onlineMembers;
    }

    /**
     * Two Group objects with the same groupId are equal even when their leader or members differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Group group = (Group) o;
        return Objects.equals(groupId, group.groupId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId);
    }

    @Override
    public String toString() {
        return "Group{" +
                "groupId=" + groupId +
                ", leaderId=" + leaderId +
                ", memberCount=" + members.size() +
                ", creationTime=" + creationTime +
                '}';
    }
}
