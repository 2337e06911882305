/*
 * Carries one group's id, leader id and member list from server to client as three plain strings.
 * On the server, fromGroup writes each member as UUID, role name, online flag and player name
 * joined by colons, with entries joined by commas. CODEC sends the three strings in field order.
 * On the client, parseMembers, isMemberOnline and getMemberName each split the same string again
 * on their own, and parseMembers also fills ClientPlayerNameCache as a side effect.
 */
package dev.belremex.zenithra.network.group;

import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupMember;
import dev.belremex.zenithra.group.GroupRole;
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
 * Server to client: Group state with members, roles, and online status.
 * Member format: uuid:role:online:playerName (comma-separated)
 */
public record GroupSyncPayload(
	String groupIdStr,
	String leaderIdStr,
	String membersStr // "uuid:role:online:playerName,uuid:role:online:playerName,..."
) implements class_8710 {

	public static final class_8710.class_9154<GroupSyncPayload> TYPE = new class_8710.class_9154<>(
		class_2960.method_60655("zenithra", "group_sync")
	);
	/**
	 * Fields are written and read in the order groupIdStr, leaderIdStr, membersStr and rebuilt
	 * through the canonical constructor, so that order must stay the same on both sides.
	 */
	public static final class_9139<ByteBuf, GroupSyncPayload> CODEC = class_9139.method_56436(
		class_9135.field_48554, GroupSyncPayload::groupIdStr,
		class_9135.field_48554, GroupSyncPayload::leaderIdStr,
		class_9135.field_48554, GroupSyncPayload::membersStr,
		GroupSyncPayload::new
	);

	/**
	 * Create sync payload from a group with online status and player names.
	 */
	public static GroupSyncPayload fromGroup(Group group, MinecraftServer server) {
		StringBuilder membersBuilder = new StringBuilder();
		List<GroupMember> membersList = new ArrayList<>(group.getMembers());

		for (int i = 0; i < membersList.size(); i++) {
			// A comma goes before every entry except the first, so there is no trailing separator;
			// a group with no members yields an empty string, which every reader treats as no
			// members.
			if (i > 0) membersBuilder.append(",");
			GroupMember member = membersList.get(i);
			// A member counts as online when the server lookup by UUID returns non-null.
			boolean isOnline = server.method_3760().method_14602(member.playerUuid()) != null;
			String playerName = ServerPlayerNameUtil.getPlayerName(member.playerUuid(), server);
			// The name is the last field because readers split each entry with a limit of 4, so
			// any colons in a name stay inside the fourth field.
			membersBuilder.append(member.playerUuid().toString())
					.append(":")
					.append(member.role().name())
					.append(":")
					.append(String.valueOf(isOnline))
					.append(":")
					.append(playerName);
		}

		return new GroupSyncPayload(
			group.getGroupId().toString(),
			group.getLeaderId().toString(),
			membersBuilder.toString()
		);
	}

	/**
	 * Parse members string into list of GroupMember objects.
	 * Format: uuid:role:online:playerName,uuid:role:online:playerName,...
	 */
	public List<GroupMember> parseMembers() {
		List<GroupMember> members = new ArrayList<>();
		// This early return matters: splitting an empty string would give one empty entry.
		if (membersStr == null || membersStr.isEmpty()) {
			return members;
		}

		String[] parts = membersStr.split(",");
		for (String part : parts) {
			// Example: "<uuid>:LEADER:true:Steve" splits into four parts; entries with fewer than
			// two parts are skipped, and the role must exactly match a GroupRole constant name.
			String[] memberParts = part.split(":", 4);
			if (memberParts.length >= 2) {
				// A bad UUID or an unknown role throws, so only that entry is dropped and parsing
				// goes on.
				try {
					UUID uuid = UUID.fromString(memberParts[0]);
					GroupRole role = GroupRole.valueOf(memberParts[1]);
					members.add(GroupMember.create(uuid, role));
					// The name is cached only when the fourth field is present.
					if (memberParts.length >= 4) {
						ClientPlayerNameCache.setName(uuid, memberParts[3]);
					}
				} catch (Exception e) {
					// Skip invalid entries
				}
			}
		}

		return members;
	}

	/**
	 * Get online status of a member by parsing the members string.
	 */
	public boolean isMemberOnline(UUID memberUuid) {
		if (membersStr == null || membersStr.isEmpty()) {
			return false;
		}

		String[] parts = membersStr.split(",");
		for (String part : parts) {
			String[] memberParts = part.split(":", 4);
			// The first entry with a matching UUID decides the result; Boolean.parseBoolean gives
			// false for anything but "true", ignoring case.
			if (memberParts.length >= 3) {
				try {
					UUID uuid = UUID.fromString(memberParts[0]);
					if (uuid.equals(memberUuid)) {
						return Boolean.parseBoolean(memberParts[2]);
					}
				} catch (Exception e) {
					// Skip invalid entries
				}
			}
		}

		return false;
	}

	/**
	 * Get player name of a member by parsing the members string.
	 */
	public String getMemberName(UUID memberUuid) {
		if (membersStr == null || membersStr.isEmpty()) {
			return null;
		}

		String[] parts = membersStr.split(",");
		for (String part : parts) {
			String[] memberParts = part.split(":", 4);
			// Returns null if no entry with this UUID has a name field.
			if (memberParts.length >= 4) {
				try {
					UUID uuid = UUID.fromString(memberParts[0]);
					if (uuid.equals(memberUuid)) {
						return memberParts[3];
					}
				} catch (Exception e) {
					// Skip invalid entries
				}
			}
		}

		return null;
	}

	/**
	 * The UUID is parsed again on every call and throws IllegalArgumentException if the string is
	 * not a valid UUID.
	 */
	public UUID getGroupId() {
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
