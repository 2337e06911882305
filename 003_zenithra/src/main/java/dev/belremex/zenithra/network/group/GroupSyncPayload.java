/*
 * Carries one group to the client as three strings: the group id, the leader id and a packed
 * member list. fromGroup packs the members on the server, and parseMembers unpacks them on the
 * client, where GroupPackets rebuilds a Group. Each entry joins a player UUID and a role name with
 * ':', and entries are separated by ','. UUID text holds only hex digits and hyphens, so neither
 * separator can appear inside it.
 */
package dev.belremex.zenithra.network.group;

import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupMember;
import dev.belremex.zenithra.group.GroupRole;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from server to client to synchronize group data.
 * 
 * Members are encoded as comma-separated "uuid:ROLE" entries.
 * 
 * Direction: Server -> Client
 */
public record GroupSyncPayload(
    String groupIdStr,
    String leaderIdStr,
    String membersStr
) implements class_8710 {
    
    public static final class_8710.class_9154<GroupSyncPayload> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("zenithra", "group_sync")
    );
    
    public static final class_9139<ByteBuf, GroupSyncPayload> CODEC = class_9139.method_56436(
        class_9135.field_48554,
        GroupSyncPayload::groupIdStr,
        class_9135.field_48554,
        GroupSyncPayload::leaderIdStr,
        class_9135.field_48554,
        GroupSyncPayload::membersStr,
        GroupSyncPayload::new
    );
    
    /**
     * Creates a GroupSyncPayload from a Group instance.
     */
    public static GroupSyncPayload fromGroup(Group group) {
        StringBuilder membersBuilder = new StringBuilder();
        List<GroupMember> membersList = new ArrayList<>(group.getMembers());
        
        // The members are copied into a list so they can be indexed. A comma goes before every
        // entry except the first. For example, members A in role R1 and B in role R2 give
        // "A:R1,B:R2", and no members give an empty string.
        for (int i = 0; i < membersList.size(); i++) {
            if (i > 0) membersBuilder.append(",");
            GroupMember member = membersList.get(i);
            membersBuilder.append(member.playerUuid().toString())
                         .append(":")
                         .append(member.role().name());
        }
        
        return new GroupSyncPayload(
            group.getGroupId().toString(),
            group.getLeaderId().toString(),
            membersBuilder.toString()
        );
    }
    
    /**
     * Parses the members string back into GroupMember objects.
     */
    public List<GroupMember> parseMembers() {
        List<GroupMember> members = new ArrayList<>();
        // A null or empty string gives an empty list, which is what fromGroup writes when there
        // are no members.
        if (membersStr == null || membersStr.isEmpty()) return members;
        
        String[] parts = membersStr.split(",");
        for (String part : parts) {
            // The limit of 2 keeps everything after the first ':' as the role. An entry with no
            // ':' has one part and is skipped, and so is an empty entry between two commas.
            String[] memberParts = part.split(":", 2);
            if (memberParts.length == 2) {
                // A bad UUID, or a name that matches no GroupRole constant, throws, and only that
                // entry is dropped. name() on the server and valueOf here match exactly, case
                // included.
                try {
                    UUID uuid = UUID.fromString(memberParts[0]);
                    GroupRole role = GroupRole.valueOf(memberParts[1]);
                    members.add(GroupMember.create(uuid, role));
                } catch (Exception e) {
                    // Skip invalid entries
                }
            }
        }
        return members;
    }
    
    public UUID getGroupId() {
        // This throws IllegalArgumentException on malformed text. Unlike parseMembers, these
        // getters catch nothing.
        return UUID.fromString(groupIdStr);
    }
    
    public UUID getLeaderId() {
        return UUID.fromString(leaderIdStr);
    }
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
