/*
 * Sends a player's pending invitations as the player id plus a single packed string.
 * fromInvitations joins each invitation as group, inviter, time and inviter name separated by ':',
 * with ',' between invitations. parseInvitations splits that string back into GroupInvitation
 * records that all use the payload's player as invitee, and it stores each inviter name in
 * ClientPlayerNameCache.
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
 * Server -> Client packet syncing the player's pending group invitations.
 */
public record GroupInvitationsSyncPayload(
        String playerIdStr,
        String invitationsStr // Format: "groupUuid1:inviterUuid1:time1:inviterName1,groupUuid2:inviterUuid2:time2:inviterName2,..."
) implements class_8710 {
    public static final class_8710.class_9154<GroupInvitationsSyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "group_invitations_sync"));
    public static final class_9139<ByteBuf, GroupInvitationsSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, GroupInvitationsSyncPayload::playerIdStr,
            class_9135.field_48554, GroupInvitationsSyncPayload::invitationsStr,
            GroupInvitationsSyncPayload::new
    );

    /**
     * Each inviter name comes from ServerPlayerNameUtil. An empty invitation list gives an empty
     * string, which parses back to an empty list.
     */
    public static GroupInvitationsSyncPayload fromInvitations(UUID playerId, List<GroupInvitation> invitations, MinecraftServer server) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < invitations.size(); i++) {
            if (i > 0) builder.append(",");
            GroupInvitation inv = invitations.get(i);
            String inviterName = ServerPlayerNameUtil.getPlayerName(inv.inviterId(), server);
            builder.append(inv.groupId().toString())
                    .append(":")
                    .append(inv.inviterId().toString())
                    .append(":")
                    .append(inv.inviteTime())
                    .append(":")
                    .append(inviterName);
        }
        return new GroupInvitationsSyncPayload(playerId.toString(), builder.toString());
    }

    // Variant without a server
    public static GroupInvitationsSyncPayload fromInvitations(UUID playerId, List<GroupInvitation> invitations) {
        return fromInvitations(playerId, invitations, null);
    }

    public List<GroupInvitation> parseInvitations() {
        List<GroupInvitation> invitations = new ArrayList<>();
        if (invitationsStr == null || invitationsStr.isEmpty()) {
            return invitations;
        }

        String[] parts = invitationsStr.split(",");
        for (String part : parts) {
            String[] invitationParts = part.split(":", 4); // Use 4 parts to allow name
            // With the limit of 4, a name containing ':' stays whole. Entries with fewer than
            // three parts are skipped.
            if (invitationParts.length >= 3) {
                try {
                    UUID groupId = UUID.fromString(invitationParts[0]);
                    UUID inviterId = UUID.fromString(invitationParts[1]);
                    long inviteTime = Long.parseLong(invitationParts[2]);
                    // playerIdStr is parsed inside the try for each entry, so an invalid player id
                    // makes every entry be skipped and the result is empty rather than an
                    // exception.
                    UUID inviteeId = UUID.fromString(playerIdStr);
                    invitations.add(new GroupInvitation(groupId, inviterId, inviteeId, inviteTime));

                    // Parse name if present and apply immediately
                    if (invitationParts.length >= 4) {
                        ClientPlayerNameCache.setName(inviterId, invitationParts[3]);
                    }
                } catch (Exception e) {
                    // Ignore invalid invitations
                }
            }
        }
        return invitations;
    }

    /**
     * Throws IllegalArgumentException when playerIdStr is not a valid UUID.
     */
    public UUID getPlayerId() {
        return UUID.fromString(playerIdStr);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
