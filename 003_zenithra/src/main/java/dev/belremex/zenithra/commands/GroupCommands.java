/*
 * Runs the player-facing group commands, each as a static Brigadier executor that returns 1 on
 * success and 0 on any refusal or error. Every executor first checks that GroupServiceRegistry
 * holds a GroupManager, then resolves the calling player and, where needed, an online target by
 * name. It then asks the manager to perform the action. Create and accept then push the group's
 * state to members through GroupPackets, and invite also sends a GroupInvitePayload and a
 * clickable-looking chat prompt to the target. Any exception inside the body is caught and
 * reported with its message, so a failure never propagates out of the command.
 */
package dev.belremex.zenithra.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupInvitation;
import dev.belremex.zenithra.group.GroupManager;
import dev.belremex.zenithra.group.GroupMember;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.network.group.GroupInvitePayload;
import dev.belremex.zenithra.network.group.GroupPackets;

import java.util.List;
import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Command executors for group commands.
 */
public class GroupCommands {

    /**
     * Private constructor: the class only holds static executors and is never instantiated.
     */
    private GroupCommands() {
    }

    /**
     * Suggest online player names for the playerName argument.
     */
    private static final SuggestionProvider<class_2168> PLAYER_NAME_SUGGESTIONS = (ctx, builder) ->
            class_2172.method_9265(
                    ctx.getSource().method_9211().method_3760().method_14571().stream()
                            .map(p -> p.method_5477().getString())
                            .toList(),
                    builder
            );

    /**
     * Guard shared by every executor: reports GROUP_SYSTEM_NOT_INITIALIZED and returns false when
     * GroupServiceRegistry has nothing registered, so GroupServiceRegistry.get() below is only
     * reached once a manager exists.
     */
    private static boolean requireGroupSystem(CommandContext<class_2168> ctx) {
        if (!GroupServiceRegistry.isRegistered()) {
            ctx.getSource().method_9213(Messages.GROUP_SYSTEM_NOT_INITIALIZED.component());
            return false;
        }
        return true;
    }

    /**
     * Create a new group.
     */
    public static int executeCreate(CommandContext<class_2168> ctx) {
        // Runs before the try block, so the not-initialized case is reported with its own message
        // rather than through the catch.
        if (!requireGroupSystem(ctx)) return 0;

        try {
            // method_9207 is evaluated inside the try, so if the source cannot supply a player,
            // the thrown exception ends up in the catch and is reported as GROUP_ERROR_CREATING.
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            // Check if player is already in a group
            if (groupManager.getPlayerGroup(player.method_5667()).isPresent()) {
                // A player may belong to at most one group; creating while already a member is
                // refused before createGroup is called.
                ctx.getSource().method_9213(Messages.GROUP_ALREADY_IN_GROUP.component().method_27692(class_124.field_1061));
                return 0;
            }

            // An empty Optional from createGroup is a refusal without an exception, reported with
            // a fixed argument instead of an exception message.
            Optional<Group> groupOpt = groupManager.createGroup(player);
            if (groupOpt.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_ERROR_CREATING.component("setting.zenithra.state.unknown_error").method_27692(class_124.field_1061));
                return 0;
            }

            Group group = groupOpt.get();
            // Sync group to all members
            GroupPackets.syncGroupToAllMembers(group, ctx.getSource().method_9211());

            // Feedback is passed as a supplier, so the component is only built if it is actually
            // sent; the false flag differs from the true used by the indicator commands.
            ctx.getSource().method_9226(() -> Messages.GROUP_CREATED.component().method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            // e.getMessage() can be null for some exceptions, in which case that null is what gets
            // passed into the message component.
            ctx.getSource().method_9213(Messages.GROUP_ERROR_CREATING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Invite a player to the group.
     */
    public static int executeInvite(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            // The argument name must match the one used when the command tree is registered,
            // otherwise getString throws and the catch reports it.
            String targetName = StringArgumentType.getString(ctx, "playerName");

            // Find the target player
            class_3222 target = ctx.getSource().method_9211().method_3760().method_14566(targetName);
            // The target is looked up by name among online players only, so inviting someone who
            // is offline fails here with GROUP_PLAYER_NOT_FOUND.
            if (target == null) {
                ctx.getSource().method_9213(Messages.GROUP_PLAYER_NOT_FOUND.component(targetName).method_27692(class_124.field_1061));
                return 0;
            }

            GroupManager groupManager = GroupServiceRegistry.get();
            Optional<Group> groupOpt = groupManager.getPlayerGroup(player.method_5667());
            // Only a member of a group can invite; there is no leader check here, so any rule
            // about who may invite is left to invitePlayer.
            if (groupOpt.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NOT_IN_GROUP.component().method_27692(class_124.field_1061));
                return 0;
            }

            Group group = groupOpt.get();
            // invitePlayer receives the group, the inviting player and the target's UUID, and its
            // boolean decides between the failure message and the notifications below.
            boolean success = groupManager.invitePlayer(group, player, target.method_5667());

            if (!success) {
                ctx.getSource().method_9213(Messages.GROUP_INVITE_FAILED.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Send invite notification to target player
            GroupInvitePayload payload = new GroupInvitePayload(
                    group.getGroupId().toString(),
                    player.method_5667().toString(),
                    target.method_5667().toString()
            );
            // The network payload carries group, inviter and target UUIDs as strings and is sent
            // before any chat output; if sending throws, the catch reports GROUP_ERROR_INVITING
            // even though invitePlayer already returned true.
            ServerPlayNetworking.send(target, payload);

            // Confirms to the inviter, using the target's current display name.
            ctx.getSource().method_9226(() -> Messages.GROUP_INVITED_PLAYER.component(target.method_5477().getString()).method_27692(class_124.field_1060), false);

            // Send invite message with buttons to target player
            target.method_43496(
                    Messages.GROUP_INVITED_BY_PLAYER.component(player.method_5477().getString())
                            .method_27692(class_124.field_1054)
                            .method_10852(Messages.GROUP_INVITE_ACCEPT_BUTTON.component().method_27695(class_124.field_1060, class_124.field_1073))
                            .method_10852(class_2561.method_43470(" "))
                            .method_10852(Messages.GROUP_INVITE_DECLINE_BUTTON.component().method_27695(class_124.field_1061, class_124.field_1073))
            );

            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_INVITING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Accept a pending group invitation.
     */
    public static int executeAccept(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            // With no pending invitations the command is refused before any accept call.
            List<GroupInvitation> invitations = groupManager.getPendingInvitations(player.method_5667());
            if (invitations.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NO_PENDING_INVITATIONS.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Accept the last pending invitation
            GroupInvitation invitation = invitations.get(invitations.size() - 1);
            // Only the last entry is accepted: with invitations [group X, group Y], size 2 gives
            // index 1, so group Y is joined and X is left pending.
            boolean success = groupManager.acceptInvitation(player.method_5667(), invitation.groupId());

            if (!success) {
                // A false from acceptInvitation, for example when the group no longer accepts the
                // player, gives GROUP_ACCEPT_FAILED and no sync.
                ctx.getSource().method_9213(Messages.GROUP_ACCEPT_FAILED.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Sync group to all members
            groupManager.getGroup(invitation.groupId()).ifPresent(group -> {
                // The group is fetched again after accepting so the sync sees the new member; if
                // the lookup is empty, no sync happens but the player is still told they joined.
                GroupPackets.syncGroupToAllMembers(group, ctx.getSource().method_9211());
            });

            ctx.getSource().method_9226(() -> Messages.GROUP_JOINED.component().method_27692(class_124.field_1060), false);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_ACCEPTING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Decline a pending group invitation.
     */
    public static int executeDecline(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            // Same selection as accept: the last pending invitation is the one declined.
            List<GroupInvitation> invitations = groupManager.getPendingInvitations(player.method_5667());
            if (invitations.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NO_PENDING_INVITATIONS.component().method_27692(class_124.field_1061));
                return 0;
            }

            // Decline the last pending invitation
            GroupInvitation invitation = invitations.get(invitations.size() - 1);
            // The result of declineInvitation is not checked, so the player is always told
            // GROUP_DECLINED once an invitation existed.
            groupManager.declineInvitation(player.method_5667(), invitation.groupId());

            ctx.getSource().method_9226(() -> Messages.GROUP_DECLINED.component().method_27692(class_124.field_1054), false);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_DECLINING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Leave the current group.
     */
    public static int executeLeave(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            Optional<Group> groupOpt = groupManager.getPlayerGroup(player.method_5667());
            if (groupOpt.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NOT_IN_GROUP.component().method_27692(class_124.field_1061));
                return 0;
            }

            Group group = groupOpt.get();
            // Leadership is read before leaveGroup so the message reflects the role the player
            // held while still a member.
            boolean isLeader = group.isLeader(player.method_5667());
            // No group sync is sent from this command after leaving.
            groupManager.leaveGroup(player.method_5667());

            if (isLeader) {
                // A leaving leader is told the group was disbanded; the command itself calls no
                // disband method, so that outcome rests on leaveGroup.
                ctx.getSource().method_9226(() -> Messages.GROUP_LEFT_AND_DISBANDED.component().method_27692(class_124.field_1054), false);
            } else {
                ctx.getSource().method_9226(() -> Messages.GROUP_LEFT.component().method_27692(class_124.field_1054), false);
            }

            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_LEAVING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Kick a player from the group.
     */
    public static int executeKick(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            String targetName = StringArgumentType.getString(ctx, "playerName");

            // Find the target player
            class_3222 target = ctx.getSource().method_9211().method_3760().method_14566(targetName);
            if (target == null) {
                ctx.getSource().method_9213(Messages.GROUP_PLAYER_NOT_FOUND.component(targetName).method_27692(class_124.field_1061));
                return 0;
            }

            GroupManager groupManager = GroupServiceRegistry.get();
            // Only UUIDs are passed: kickPlayer alone decides whether the caller may kick and
            // whether the target shares the group, and a false covers all of these refusals.
            boolean success = groupManager.kickPlayer(player.method_5667(), target.method_5667());

            if (!success) {
                ctx.getSource().method_9213(Messages.GROUP_KICK_FAILED.component().method_27692(class_124.field_1061));
                return 0;
            }

            ctx.getSource().method_9226(() -> Messages.GROUP_KICKED_PLAYER.component(target.method_5477().getString()).method_27692(class_124.field_1060), false);
            // The kicked player is notified directly, after the kicker's confirmation.
            target.method_43496(Messages.GROUP_YOU_WERE_KICKED.component().method_27692(class_124.field_1061));

            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_KICKING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Disband the group.
     */
    public static int executeDisband(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            Optional<Group> groupOpt = groupManager.getPlayerGroup(player.method_5667());
            if (groupOpt.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NOT_IN_GROUP.component().method_27692(class_124.field_1061));
                return 0;
            }

            Group group = groupOpt.get();
            // Disbanding is limited to the leader here, before the manager is called; a non-leader
            // member gets GROUP_ONLY_LEADER_CAN_DISBAND.
            if (!group.isLeader(player.method_5667())) {
                ctx.getSource().method_9213(Messages.GROUP_ONLY_LEADER_CAN_DISBAND.component().method_27692(class_124.field_1061));
                return 0;
            }

            // The group is removed by its ID; no member sync or per-member notice is sent from
            // this command.
            groupManager.disbandGroup(group.getGroupId());
            ctx.getSource().method_9226(() -> Messages.GROUP_DISBANDED.component().method_27692(class_124.field_1060), false);

            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_DISBANDING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * List all members of the group.
     */
    public static int executeList(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            Optional<Group> groupOpt = groupManager.getPlayerGroup(player.method_5667());
            if (groupOpt.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NOT_IN_GROUP.component().method_27692(class_124.field_1061));
                return 0;
            }

            Group group = groupOpt.get();
            // The header is sent first, then one feedback line per member in the order getMembers
            // returns them.
            ctx.getSource().method_9226(() -> Messages.GROUP_LIST_HEADER.component().method_27692(class_124.field_1065), false);

            for (GroupMember member : group.getMembers()) {
                // Members are resolved by UUID among online players; an offline member yields
                // null.
                class_3222 memberPlayer = ctx.getSource().method_9211().method_3760().method_14602(member.playerUuid());
                // An offline member is shown by raw UUID string instead of a name.
                String memberName = memberPlayer != null ? memberPlayer.method_5477().getString() : member.playerUuid().toString();
                // The leader suffix text is resolved to a plain string so it can be concatenated;
                // ordinary members get no suffix.
                String roleStr = member.isLeader() ? Messages.GROUP_LIST_MEMBER_LEADER_SUFFIX.component().getString() : "";

                // memberName and roleStr are fresh locals each iteration, so every supplier
                // captures its own member's values; the leader line is styled differently from the
                // rest.
                ctx.getSource().method_9226(() -> class_2561.method_43470("- " + memberName + roleStr)
                        .method_27692(member.isLeader() ? class_124.field_1054 : class_124.field_1068), false);
            }

            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_LISTING.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }

    /**
     * Show group information.
     */
    public static int executeInfo(CommandContext<class_2168> ctx) {
        if (!requireGroupSystem(ctx)) return 0;

        try {
            class_3222 player = ctx.getSource().method_9207();
            GroupManager groupManager = GroupServiceRegistry.get();

            Optional<Group> groupOpt = groupManager.getPlayerGroup(player.method_5667());
            if (groupOpt.isEmpty()) {
                ctx.getSource().method_9213(Messages.GROUP_NOT_IN_GROUP.component().method_27692(class_124.field_1061));
                return 0;
            }

            Group group = groupOpt.get();
            class_3222 leader = ctx.getSource().method_9211().method_3760().method_14602(group.getLeaderId());
            // Same fallback as the member list: an offline leader is shown by UUID.
            String leaderName = leader != null ? leader.method_5477().getString() : group.getLeaderId().toString();

            // The config is read on every call, so a changed maxGroupSize shows up without a
            // restart.
            ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();

            ctx.getSource().method_9226(() -> Messages.GROUP_INFO_HEADER.component().method_27692(class_124.field_1065), false);
            ctx.getSource().method_9226(() -> Messages.GROUP_INFO_LEADER.component(leaderName).method_27692(class_124.field_1068), false);
            // Shows current member count against the configured maximum, for example 3 and 5 for a
            // group of three with maxGroupSize 5.
            ctx.getSource().method_9226(() -> Messages.GROUP_INFO_MEMBERS.component(group.getMemberCount(), config.group.maxGroupSize).method_27692(class_124.field_1068), false);

            // Online members are computed by passing the full online player list into the group,
            // which picks out its own members; only the count is displayed.
            List<class_3222> onlineMembers = group.getOnlineMembers(ctx.getSource().method_9211().method_3760().method_14571());
            ctx.getSource().method_9226(() -> Messages.GROUP_INFO_ONLINE.component(onlineMembers.size()).method_27692(class_124.field_1068), false);

            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(Messages.GROUP_ERROR_INFO.component(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }
}
