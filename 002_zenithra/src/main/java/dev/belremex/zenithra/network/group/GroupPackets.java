/*
 * Carries the group system's network traffic between server and clients. registerServer registers
 * the payload types, the server receivers and a join listener, and registerClient registers only
 * the client receivers. Each server receiver copies the sender and payload fields, then hands the
 * work to the server thread. There the code checks GroupServiceRegistry, changes state through its
 * manager, and pushes GroupSync, GroupRemove or invitation-list payloads to the affected players
 * it can find. Client receivers write those payloads into ClientGroupCache,
 * ClientGroupInvitationCache and GroupMemberOnlineStatus, then refresh or close the open group
 * screen.
 */
package dev.belremex.zenithra.network.group;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.group.ClientGroupCache;
import dev.belremex.zenithra.group.ClientGroupInvitationCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupMember;
import dev.belremex.zenithra.group.GroupMemberOnlineStatus;
import dev.belremex.zenithra.group.GroupServiceRegistry;
import dev.belremex.zenithra.gui.group.GroupScreen;
import dev.belremex.zenithra.gui.group.NoGroupScreen;
import dev.belremex.zenithra.util.ClientPlayerNameCache;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Packet registration and handlers for the group/party system.
 */
public class GroupPackets {
    /**
     * The constructor is private because the class only holds static registration code and
     * handlers.
     */
    private GroupPackets() {}

    /**
     * Run this once on the server side before any group packet is used. Types are registered first
     * because the receivers and sends below refer to them.
     */
    public static void registerServer() {
        registerTypes();
        registerServerReceivers();
        registerConnectionListeners();
    }

    /**
     * Registers no payload types itself; those come only from registerTypes, which is reached
     * through registerServer.
     */
    public static void registerClient() {
        registerClientReceivers();
    }

    /**
     * S2C entries are the payloads the server sends: group state, removal, invitation lists and
     * invites. C2S entries are the requests a client sends. Each type is registered in the
     * direction it travels.
     */
    private static void registerTypes() {
        PayloadTypeRegistry.playS2C().register(GroupSyncPayload.TYPE, GroupSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GroupRemovePayload.TYPE, GroupRemovePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GroupInvitationsSyncPayload.TYPE, GroupInvitationsSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GroupInvitationsByGroupSyncPayload.TYPE, GroupInvitationsByGroupSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GroupInvitePayload.TYPE, GroupInvitePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupAcceptPayload.TYPE, GroupAcceptPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupDeclinePayload.TYPE, GroupDeclinePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupLeavePayload.TYPE, GroupLeavePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupKickPayload.TYPE, GroupKickPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupDisbandPayload.TYPE, GroupDisbandPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupInviteCreatePayload.TYPE, GroupInviteCreatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupInviteRemovePayload.TYPE, GroupInviteRemovePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupCreatePayload.TYPE, GroupCreatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupInvitationsRequestPayload.TYPE, GroupInvitationsRequestPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupInvitationsByGroupRequestPayload.TYPE, GroupInvitationsByGroupRequestPayload.CODEC);
    }

    /**
     * Each receiver reads the sending player and the payload fields where the packet arrives. It
     * then uses context.server().execute so the handler runs on the server thread, where group
     * state is changed and other players are sent packets.
     */
    private static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(GroupAcceptPayload.TYPE, (payload, context) -> {
            var player = context.player();
            var groupId = payload.getGroupId();
            context.server().execute(() -> handleAcceptInvitation(player, groupId));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupDeclinePayload.TYPE, (payload, context) -> {
            var player = context.player();
            var groupId = payload.getGroupId();
            context.server().execute(() -> handleDeclineInvitation(player, groupId));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupLeavePayload.TYPE, (payload, context) -> {
            var player = context.player();
            context.server().execute(() -> handleLeaveGroup(player));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupKickPayload.TYPE, (payload, context) -> {
            var player = context.player();
            var targetId = payload.getTargetId();
            context.server().execute(() -> handleKickPlayer(player, targetId));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupDisbandPayload.TYPE, (payload, context) -> {
            var player = context.player();
            context.server().execute(() -> handleDisbandGroup(player));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupInviteCreatePayload.TYPE, (payload, context) -> {
            var player = context.player();
            var inviteeName = payload.getInviteeName();
            context.server().execute(() -> handleCreateInvitation(player, inviteeName));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupInviteRemovePayload.TYPE, (payload, context) -> {
            var player = context.player();
            var inviteeId = payload.getInviteeId();
            context.server().execute(() -> handleRemoveInvitation(player, inviteeId));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupCreatePayload.TYPE, (payload, context) -> {
            var player = context.player();
            context.server().execute(() -> handleCreateGroup(player));
        });

        ServerPlayNetworking.registerGlobalReceiver(GroupInvitationsRequestPayload.TYPE, (payload, context) -> {
            var player = context.player();
            context.server().execute(() -> syncInvitations(player));
        });

        // Answers only the group's leader. An unknown group id or a non-leader sender gets no
        // reply, so this path never hands a group's pending invitations to its ordinary members.
        ServerPlayNetworking.registerGlobalReceiver(GroupInvitationsByGroupRequestPayload.TYPE, (payload, context) -> {
            var player = context.player();
            var groupId = payload.getGroupId();
            context.server().execute(() -> {
                if (!GroupServiceRegistry.isRegistered()) return;
                var manager = GroupServiceRegistry.get();
                
                // Verify player is leader/owner of this group
                var groupOpt = manager.getGroup(groupId);
                if (groupOpt.isEmpty()) return;
                
                var group = groupOpt.get();
                // Leadership is decided by Group.isLeader; a failed check returns without any
                // message to the sender.
                if (!group.isLeader(player.method_5667())) return;
                
                // Get all pending invitations for this group
                var invitations = manager.getPendingInvitationsForGroup(groupId);
                var syncPayload = GroupInvitationsByGroupSyncPayload.fromInvitations(
                    groupId, 
                    invitations, 
                    player.method_5682()
                );
                ServerPlayNetworking.send(player, syncPayload);
            });
        });
    }

    private static void registerConnectionListeners() {
        // On every join the player's current group, if any, and their own pending invitations are
        // pushed. This rebuilds client caches without the client having to ask.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            var player = handler.method_32311();
            // The player handle is taken from the event and used inside execute, so the sync
            // itself runs on the server thread.
            server.execute(() -> {
                if (!GroupServiceRegistry.isRegistered()) return;
                // Sync group
                GroupServiceRegistry.get().getPlayerGroup(player.method_5667()).ifPresent(group -> {
                    var payload = GroupSyncPayload.fromGroup(group, server);
                    ServerPlayNetworking.send(player, payload);
                });
                // Sync invitations
                syncInvitations(player);
            });
        });
    }

    private static void registerClientReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(GroupInvitePayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Invitations are received but not acted upon here
            });
        });

        // Builds a whole new Group from the payload instead of patching the cached one.
        ClientPlayNetworking.registerGlobalReceiver(GroupSyncPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Update group cache
                var groupId = payload.getGroupId();
                var leaderId = payload.getLeaderId();
                var members = payload.parseMembers();
                
                // Build members map
                Map<UUID, GroupMember> memberMap = new HashMap<>();
                for (GroupMember member : members) {
                    memberMap.put(member.playerUuid(), member);
                }
                
                // Create and add group to cache
                Group group = new Group(groupId, leaderId, memberMap, System.currentTimeMillis());
                ClientGroupCache.addGroup(group);
                
                // Update online status cache from payload
                GroupMemberOnlineStatus.updateFromPayload(payload);
                
                // Update UI if open
                var client = class_310.method_1551();
                var currentScreen = client.field_1755;
                // Only GroupScreen is refreshed; a NoGroupScreen that is still open stays as it
                // is.
                if (currentScreen instanceof GroupScreen groupScreen) {
                    groupScreen.refreshScreen();
                }
            });
        });

        // The server sends this to players who were kicked, who left, or whose group was
        // disbanded. Both caches for the id are cleared before the screen is handled.
        ClientPlayNetworking.registerGlobalReceiver(GroupRemovePayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                var groupId = payload.getGroupId();
                // Remove from cache
                ClientGroupCache.removeGroup(groupId);
                // Clear online status cache for this group
                GroupMemberOnlineStatus.clearGroup(groupId);
                // Close UI if open
                var client = class_310.method_1551();
                if (client.field_1755 instanceof GroupScreen) {
                    client.field_1755.method_25419();
                }
            });
        });

        // Replaces the whole invitation list for playerId with the parsed list, so an invitation
        // missing from the payload no longer appears. Only NoGroupScreen is refreshed; GroupScreen
        // is not.
        ClientPlayNetworking.registerGlobalReceiver(GroupInvitationsSyncPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                var playerId = payload.getPlayerId();
                var invitations = payload.parseInvitations();
                ClientGroupInvitationCache.setInvitations(playerId, invitations);
                
                // Update UI if open
                var client = class_310.method_1551();
                var currentScreen = client.field_1755;
                if (currentScreen instanceof NoGroupScreen) {
                    ((NoGroupScreen) currentScreen).refreshScreen();
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(GroupInvitationsByGroupSyncPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                var groupId = payload.getGroupId();
                var invitations = payload.parseInvitations();
                
                // Update cache for this group's invitations
                // First, clear invitations for this group
                var existingInvitations = ClientGroupInvitationCache.getInvitationsByGroup(groupId);
                for (var inv : existingInvitations) {
                    ClientGroupInvitationCache.removeInvitation(inv.inviteeId(), groupId);
                }
                
                // Add new invitations for this group
                for (var invitation : invitations) {
                    ClientGroupInvitationCache.addInvitation(invitation);
                }
                
                // Update UI if open
                var client = class_310.method_1551();
                var currentScreen = client.field_1755;
                if (currentScreen instanceof GroupScreen) {
                    ((GroupScreen) currentScreen).refreshScreen();
                }
            });
        });
    }

    /**
     * The manager decides whether the acceptance succeeds, and a false result sends nothing. On
     * success every member gets the group's current state, and the leader, if found, gets the
     * group's pending list again so the accepted invitation drops out of it.
     */
    private static void handleAcceptInvitation(class_3222 player, UUID groupId) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        boolean success = manager.acceptInvitation(player.method_5667(), groupId);
        if (success) {
            // Sync group to all members
            manager.getGroup(groupId).ifPresent(group -> {
                syncGroupToAllMembers(group, player.method_5682());
                
                // Also send updated invitations to the owner/leader
                UUID ownerId = group.getLeaderId();
                // A null lookup result skips the leader update; nothing is queued for later.
                var owner = player.method_5682().method_3760().method_14602(ownerId);
                if (owner != null) {
                    var ownerGroupInvitations = manager.getPendingInvitationsForGroup(groupId);
                    var ownerSyncPayload = GroupInvitationsByGroupSyncPayload.fromInvitations(
                        groupId,
                        ownerGroupInvitations,
                        player.method_5682()
                    );
                    ServerPlayNetworking.send(owner, ownerSyncPayload);
                }
            });
        }
    }

    /**
     * Only the leader is updated here; the player who declined receives nothing from this handler.
     */
    private static void handleDeclineInvitation(class_3222 player, UUID groupId) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        boolean declined = manager.declineInvitation(player.method_5667(), groupId);
        if (declined) {
            // Send updated invitations to the owner/leader
            manager.getGroup(groupId).ifPresent(group -> {
                UUID ownerId = group.getLeaderId();
                var owner = player.method_5682().method_3760().method_14602(ownerId);
                if (owner != null) {
                    var ownerGroupInvitations = manager.getPendingInvitationsForGroup(groupId);
                    var ownerSyncPayload = GroupInvitationsByGroupSyncPayload.fromInvitations(
                        groupId,
                        ownerGroupInvitations,
                        player.method_5682()
                    );
                    ServerPlayNetworking.send(owner, ownerSyncPayload);
                }
            });
        }
    }

    private static void handleLeaveGroup(class_3222 player) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        var playerId = player.method_5667();
        
        // groupId and wasLeader are read before leaveGroup runs, because the manager may change or
        // remove the group. The leader branch iterates the Group object obtained before that call.
        manager.getPlayerGroup(playerId).ifPresent(group -> {
            var groupId = group.getGroupId();
            boolean wasLeader = group.isLeader(playerId);
            
            manager.leaveGroup(playerId);
            
            // When the leader leaves, every member id on that object gets GroupRemove. The leaver
            // also receives the GroupRemove sent after this branch.
            if (wasLeader) {
                // Leader left, notify all members (including leader)
                for (UUID memberId : group.getMemberIds()) {
                    var member = player.method_5682().method_3760().method_14602(memberId);
                    if (member != null) {
                        ServerPlayNetworking.send(member, new GroupRemovePayload(groupId.toString()));
                    }
                }
            } else {
                // Regular member left, notify remaining members
                manager.getGroup(groupId).ifPresent(updatedGroup -> {
                    syncGroupToAllMembers(updatedGroup, player.method_5682());
                });
            }
            // Sent in both branches, so the leaver's client clears its cache and closes
            // GroupScreen.
            ServerPlayNetworking.send(player, new GroupRemovePayload(groupId.toString()));
        });
    }

    /**
     * Permission and membership checks are left to manager.kickPlayer. Afterwards the kicker's
     * current group is looked up, its remaining members are synced first, and then the target, if
     * found, gets GroupRemove carrying that group's id.
     */
    private static void handleKickPlayer(class_3222 player, UUID targetId) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        boolean success = manager.kickPlayer(player.method_5667(), targetId);
        if (success) {
            // Sync group to remaining members
            manager.getPlayerGroup(player.method_5667()).ifPresent(group -> {
                syncGroupToAllMembers(group, player.method_5682());
                // Notify kicked player
                var target = player.method_5682().method_3760().method_14602(targetId);
                if (target != null) {
                    ServerPlayNetworking.send(target, new GroupRemovePayload(group.getGroupId().toString()));
                }
            });
        }
    }

    /**
     * Players without a group and non-leaders are silently ignored.
     */
    private static void handleDisbandGroup(class_3222 player) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        manager.getPlayerGroup(player.method_5667()).ifPresent(group -> {
            var groupId = group.getGroupId();
            if (group.isLeader(player.method_5667())) {
                // Notify all members
                for (UUID memberId : group.getMemberIds()) {
                    var member = player.method_5682().method_3760().method_14602(memberId);
                    if (member != null) {
                        ServerPlayNetworking.send(member, new GroupRemovePayload(groupId.toString()));
                    }
                }
                // Disband
                manager.disbandGroup(groupId);
            }
        });
    }

    /**
     * Unlike the other handlers, this one reports each failure to the inviter with a message:
     * registry missing, inviter not in a group, inviter not the leader, name not found, or manager
     * refusal. Example: leader A invites "Bob" and Bob is found. On success Bob gets his full
     * pending list, A gets the group's full pending list, and then both get a confirmation
     * message.
     */
    private static void handleCreateInvitation(class_3222 inviter, String inviteeName) {
        if (!GroupServiceRegistry.isRegistered()) {
            inviter.method_43496(Messages.GROUP_SYSTEM_NOT_INITIALIZED.component().method_27692(class_124.field_1061));
            return;
        }
        var manager = GroupServiceRegistry.get();
        var inviterId = inviter.method_5667();
        
        // Check if inviter is in a group
        var groupOpt = manager.getPlayerGroup(inviterId);
        if (groupOpt.isEmpty()) {
            inviter.method_43496(Messages.GROUP_NOT_IN_GROUP.component().method_27692(class_124.field_1061));
            return;
        }
        
        var group = groupOpt.get();
        if (!group.isLeader(inviterId)) {
            inviter.method_43496(Messages.GROUP_ONLY_LEADER_CAN_DISBAND.component().method_27692(class_124.field_1061));
            return;
        }
        
        // Find player by name
        var invitee = inviter.method_5682().method_3760().method_14566(inviteeName);
        if (invitee == null) {
            inviter.method_43496(Messages.GROUP_PLAYER_NOT_FOUND.component(inviteeName).method_27692(class_124.field_1061));
            return;
        }
        
        var inviteeId = invitee.method_5667();
        
        // Create invitation
        boolean success = manager.invitePlayer(group, inviter, inviteeId);
        if (success) {
            // Cache the inviter and invitee names
            ClientPlayerNameCache.setName(inviterId, inviter.method_5477().getString());
            ClientPlayerNameCache.setName(inviteeId, invitee.method_5477().getString());
            
            // Send updated invitations to the invitee
            var invitations = manager.getPendingInvitations(inviteeId);
            var syncPayload = GroupInvitationsSyncPayload.fromInvitations(
                inviteeId,
                invitations,
                inviter.method_5682()
            );
            ServerPlayNetworking.send(invitee, syncPayload);
            
            // Also sync invitations for this group to update sent invitations cache
            // Send to inviter (leader) - include ALL pending invitations for this group
            var groupInvitations = manager.getPendingInvitationsForGroup(group.getGroupId());
            var groupSyncPayload = GroupInvitationsByGroupSyncPayload.fromInvitations(
                group.getGroupId(),
                groupInvitations,
                inviter.method_5682()
            );
            ServerPlayNetworking.send(inviter, groupSyncPayload);
            
            inviter.method_43496(Messages.GROUP_INVITED_PLAYER.component(invitee.method_5477().getString()).method_27692(class_124.field_1060));
            invitee.method_43496(Messages.GROUP_INVITED_BY_PLAYER.component(inviter.method_5477().getString()).method_27692(class_124.field_1054));
        } else {
            inviter.method_43496(Messages.GROUP_INVITE_FAILED.component().method_27692(class_124.field_1061));
        }
    }

    private static void handleRemoveInvitation(class_3222 remover, UUID inviteeId) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        var removerId = remover.method_5667();
        
        // Check if remover is in a group and is leader
        var groupOpt = manager.getPlayerGroup(removerId);
        if (groupOpt.isEmpty()) return;
        
        var group = groupOpt.get();
        if (!group.isLeader(removerId)) return;
        
        var groupId = group.getGroupId();
        
        // Get invitations for the invitee
        var invitations = manager.getPendingInvitations(inviteeId);
        var invitationToRemove = invitations.stream()
            .filter(inv -> inv.groupId().equals(groupId))
            .findFirst()
            .orElse(null);
        
        if (invitationToRemove != null) {
            // Remove invitation (using decline as it removes the invitation)
            manager.declineInvitation(inviteeId, groupId);
            
            // Sync updated invitations to invitee
            var updatedInvitations = manager.getPendingInvitations(inviteeId);
            var syncPayload = GroupInvitationsSyncPayload.fromInvitations(
                inviteeId,
                updatedInvitations,
                remover.method_5682()
            );
            // The invitee gets their reduced list only if the lookup finds them, while the
            // leader's group list is sent regardless.
            var invitee = remover.method_5682().method_3760().method_14602(inviteeId);
            if (invitee != null) {
                ServerPlayNetworking.send(invitee, syncPayload);
            }
            
            // Also sync invitations for this group to update sent invitations cache
            var ownerGroupInvitations = manager.getPendingInvitationsForGroup(groupId);
            var ownerSyncPayload = GroupInvitationsByGroupSyncPayload.fromInvitations(
                groupId,
                ownerGroupInvitations,
                remover.method_5682()
            );
            ServerPlayNetworking.send(remover, ownerSyncPayload);
        }
    }
    
    /**
     * Nothing happens when the player is already in a group or when createGroup returns empty.
     * Otherwise syncGroupToAllMembers delivers the new group to its members, and syncInvitations
     * refreshes the creator's received invitations.
     */
    private static void handleCreateGroup(class_3222 player) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        var playerId = player.method_5667();
        
        // Check if player is already in a group
        if (manager.getPlayerGroup(playerId).isPresent()) {
            return; // Already in a group, ignore
        }
        
        // Create group
        var groupOpt = manager.createGroup(player);
        if (groupOpt.isPresent()) {
            var group = groupOpt.get();
            // Sync group to creator
            syncGroupToAllMembers(group, player.method_5682());
            // Also sync invitations to creator
            syncInvitations(player);
        }
    }
    
    /**
     * Public, so other code can push a player's received invitations; here it is used on join, on
     * group creation and on an explicit request. It sends the full current list so the client can
     * replace its cache.
     */
    public static void syncInvitations(class_3222 player) {
        if (!GroupServiceRegistry.isRegistered()) return;
        var manager = GroupServiceRegistry.get();
        var playerId = player.method_5667();
        var invitations = manager.getPendingInvitations(playerId);
        var payload = GroupInvitationsSyncPayload.fromInvitations(playerId, invitations, player.method_5682());
        ServerPlayNetworking.send(player, payload);
    }

    /**
     * Builds one payload and sends the same instance to each member the server finds. Members who
     * are not found are skipped and get the group again through the join listener.
     */
    public static void syncGroupToAllMembers(Group group, MinecraftServer server) {
        var payload = GroupSyncPayload.fromGroup(group, server);
        for (UUID memberId : group.getMemberIds()) {
            var member = server.method_3760().method_14602(memberId);
            if (member != null) {
                ServerPlayNetworking.send(member, payload);
            }
        }
    }
}
