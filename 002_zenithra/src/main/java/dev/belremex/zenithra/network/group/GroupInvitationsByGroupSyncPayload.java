/*
 * Sends one group's invitations as a group id plus a single packed string. fromInvitations joins
 * each invitation as invitee, inviter, time and invitee name separated by ':', with ',' between
 * invitations. parseInvitations splits that string back into GroupInvitation records that all
 * carry the payload's group id, and it stores each invitee name in ClientPlayerNameCache as it
 * goes.
 */
package dev.belremex.zenithra.network.group;

import dev.belremex.zenithra.group.GroupInvitation;
import dev.belremex.zenithra.util.ClientPlayerNameCache;
import dev.belremex.zenithra.util.ServerPlayerNameUtil;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Server -> Client packet syncing the invitations for a specific group.
 */
public record GroupInvitationsByGroupSyncPayload(
        String groupIdStr,
        String invitationsStr // Format: "inviteeUuid1:inviterUuid1:time1:inviteeName1,inviteeUuid2:inviterUuid2:time2:inviteeName2,..."
) implements class_8710 {
    public static final class_8710.class_9154<GroupInvitationsByGroupSyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_invitations_by_group_sync"));
    public static final class_9139<ByteBuf, GroupInvitationsByGroupSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, GroupInvitationsByGroupSyncPayload::groupIdStr,
            class_9135.field_48554, GroupInvitationsByGroupSyncPayload::invitationsStr,
            GroupInvitationsByGroupSyncPayload::new
    );

    /**
     * Each invitee name comes from ServerPlayerNameUtil. An empty invitation list gives an empty
     * string, which parseInvitations turns back into an empty list.
     */
    public static GroupInvitationsByGroupSyncPayload fromInvitations(UUID groupId, List<GroupInvitation> invitations, MinecraftServer server) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < invitations.size(); i++) {
            if (i > 0) builder.append(",");
            GroupInvitation inv = invitations.get(i);
            String inviteeName = ServerPlayerNameUtil.getPlayerName(inv.inviteeId(), server);
            builder.append(inv.inviteeId().toString())
                    .append(":")
                    .append(inv.inviterId().toString())
                    .append(":")
                    .append(inv.inviteTime())
                    .append(":")
                    .append(inviteeName);
        }
        return new GroupInvitationsByGroupSyncPayload(groupId.toString(), builder.toString());
    }

    // Variant without a server
    public static GroupInvitationsByGroupSyncPayload fromInvitations(UUID groupId, List<GroupInvitation> invitations) {
        return fromInvitations(groupId, invitations, null);
    }

    public List<GroupInvitation> parseInvitations() {
        List<GroupInvitation> invitations = new ArrayList<>();
        if (invitationsStr == null || invitationsStr.isEmpty()) {
            return invitations;
        }

        // groupIdStr is parsed outside the per-entry try, so an invalid group id throws out of the
        // method instead of being skipped like a bad entry.
        UUID groupId = UUID.fromString(groupIdStr);
        String[] parts = invitationsStr.split(",");
        for (String part : parts) {
            String[] invitationParts = part.split(":", 4); // Use 4 parts to allow name
            // With the limit of 4, a name containing ':' stays whole, e.g. a:b:100:x:y yields the
            // name x:y. Entries with fewer than three parts are skipped.
            if (invitationParts.length >= 3) {
                try {
                    UUID inviteeId = UUID.fromString(invitationParts[0]);
                    UUID inviterId = UUID.fromString(invitationParts[1]);
                    long inviteTime = Long.parseLong(invitationParts[2]);
                    // Invitee, inviter and time come from the entry, while the group id is the
                    // same payload-level value for every invitation.
                    invitations.add(new GroupInvitation(groupId, inviterId, inviteeId, inviteTime));

                    // Parse name if present and apply immediately
                    if (invitationParts.length >= 4) {
                        ClientPlayerNameCache.setName(inviteeId, invitationParts[3]);
                    }
                } catch (Exception e) {
                    // Ignore invalid invitations
                }
            }
        }
        return invitations;
    }

    /**
     * Throws IllegalArgumentException when groupIdStr is not a valid UUID.
     */
    public UUID getGroupId() {
        return UUID.fromString(groupIdStr);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
