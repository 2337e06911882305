/*
 * Connects the group packets to Fabric networking and holds the server logic they trigger.
 * registerServer registers every payload type and then one receiver per client request. Each
 * receiver reads the sender and any id on the network thread, then queues a handler on the server
 * thread. The handler changes GroupManager state and sends GroupSyncPayload or GroupRemovePayload
 * to the online players affected. A join listener resends a player's group when they connect, and
 * registerClient rebuilds or drops groups in ClientGroupCache.
 */
package dev.belremex.zenithra.network.group;

import dev.belremex.zenithra.group.ClientGroupCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupManager;
import dev.belremex.zenithra.group.GroupMember;
import dev.belremex.zenithra.group.GroupServiceRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Handles all group-related network packet registration and handling.
 * 
 * Clients receive group updates via sync packets.
 * 
 * Packet flow:
 * - Server -> Client: GroupSyncPayload, GroupRemovePayload, GroupInvitePayload
 * - Client -> Server: GroupAcceptPayload, GroupDeclinePayload, GroupLeavePayload,
 *                     GroupKickPayload, GroupDisbandPayload
 */
public class GroupPackets {

    /**
     * Only static methods are used, so no instance is ever made.
     */
    private GroupPackets() {}

    /**
     * Registers all group packet types, the server-side receivers and the join sync.
     */
    public static void registerServer() {
        // Register S2C payloads
        PayloadTypeRegistry.playS2C().register(GroupSyncPayload.TYPE, GroupSyncPayload.CODEC);
        // Types for both directions are registered here, ahead of every receiver. registerClient
        // registers no types of its own.
        PayloadTypeRegistry.playS2C().register(GroupRemovePayload.TYPE, GroupRemovePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(GroupInvitePayload.TYPE, GroupInvitePayload.CODEC);
        
        // Register C2S payloads
        PayloadTypeRegistry.playC2S().register(GroupAcceptPayload.TYPE, GroupAcceptPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupDeclinePayload.TYPE, GroupDeclinePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupLeavePayload.TYPE, GroupLeavePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupKickPayload.TYPE, GroupKickPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GroupDisbandPayload.TYPE, GroupDisbandPayload.CODEC);
        
        // Register server-side receivers
        ServerPlayNetworking.registerGlobalReceiver(GroupAcceptPayload.TYPE, (payload, context) -> {
            // The player and the parsed id are captured on the network thread, so a malformed id
            // throws here before anything is queued. execute then runs the handler on the server
            // thread, where GroupManager is used.
            class_3222 player = context.player();
            UUID groupId = payload.getGroupId();
            context.server().execute(() -> handleAcceptInvitation(player, groupId));
        });
        
        ServerPlayNetworking.registerGlobalReceiver(GroupDeclinePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            UUID groupId = payload.getGroupId();
            context.server().execute(() -> handleDeclineInvitation(player, groupId));
        });
        
        ServerPlayNetworking.registerGlobalReceiver(GroupLeavePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleLeaveGroup(player));
        });
        
        ServerPlayNetworking.registerGlobalReceiver(GroupKickPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            UUID targetId = payload.getTargetId();
            context.server().execute(() -> handleKickPlayer(player, targetId));
        });
        
        ServerPlayNetworking.registerGlobalReceiver(GroupDisbandPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleDisbandGroup(player));
        });

        // The group lookup is queued onto the server thread. A player without a group is sent
        // nothing on join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            server.execute(() -> {
                if (!GroupServiceRegistry.isRegistered()) return;
                GroupManager manager = GroupServiceRegistry.get();
                manager.getPlayerGroup(player.method_5667()).ifPresent(group -> {
                    GroupSyncPayload payload = GroupSyncPayload.fromGroup(group);
                    ServerPlayNetworking.send(player, payload);
                });
            });
        });
    }

    /**
     * Registers client-side packet receivers.
     */
    public static void registerClient() {
        // Register client-side receivers
        ClientPlayNetworking.registerGlobalReceiver(GroupSyncPayload.TYPE, (payload, context) -> {
            // A bad group or leader id throws inside this task. A bad member entry is only skipped
            // by parseMembers.
            context.client().execute(() -> {
                UUID groupId = payload.getGroupId();
                UUID leaderId = payload.getLeaderId();
                List<GroupMember> members = payload.parseMembers();
                
                // The map is keyed by player UUID, so a repeated UUID keeps only its last entry.
                Map<UUID, GroupMember> memberMap = new HashMap<>();
                for (GroupMember member : members) {
                    memberMap.put(member.playerUuid(), member);
                }
                
                // The last argument is the local clock at the moment of receipt, not a value sent
                // by the server.
                Group group = new Group(groupId, leaderId, memberMap, System.currentTimeMillis());
                ClientGroupCache.addGroup(group);
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(GroupRemovePayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Only the group id is needed to drop the cached group.
                UUID groupId = payload.getGroupId();
                ClientGroupCache.removeGroup(groupId);
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(GroupInvitePayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Invitations are received but not acted upon here
            });
        });
    }

    // ==================== Server-Side Handlers ====================

    /**
     * Handles accept invitation packet from client.
     */
    private static void handleAcceptInvitation(class_3222 player, UUID groupId) {
        // Without a registered manager the request is dropped silently. Every handler below opens
        // with the same guard.
        if (!GroupServiceRegistry.isRegistered()) return;
        GroupManager manager = GroupServiceRegistry.get();
        
        boolean success = manager.acceptInvitation(player.method_5667(), groupId);
        // A sync goes out only if the accept succeeded. The group is read again from the manager,
        // so members see its membership as it is after the accept.
        if (success) {
            // Group was joined successfully, sync it to all members
            manager.getGroup(groupId).ifPresent(group -> {
                syncGroupToAllMembers(group, player.method_5682());
            });
        }
    }

    /**
     * Handles decline invitation packet from client.
     */
    private static void handleDeclineInvitation(class_3222 player, UUID groupId) {
        if (!GroupServiceRegistry.isRegistered()) return;
        GroupManager manager = GroupServiceRegistry.get();
        
        // The result is ignored, and no packet is sent to anyone.
        manager.declineInvitation(player.method_5667(), groupId);
    }

    /**
     * Handles leave group packet from client.
     */
    private static void handleLeaveGroup(class_3222 player) {
        if (!GroupServiceRegistry.isRegistered()) return;
        GroupManager manager = GroupServiceRegistry.get();
        UUID playerId = player.method_5667();
        
        // A player with no group gets nothing back, not even a remove payload.
        manager.getPlayerGroup(playerId).ifPresent(group -> {
            UUID groupId = group.getGroupId();
            // The id and leader status are read before leaveGroup changes the manager's state. The
            // branch below therefore follows the role held at the moment of leaving.
            boolean wasLeader = group.isLeader(playerId);
            
            manager.leaveGroup(playerId);
            
            if (wasLeader) {
                // Leader left - notify all members that the group is gone
                for (UUID memberId : group.getMemberIds()) {
                    // The member ids come from the group object fetched before leaving. A lookup
                    // returns null for an offline player, and that player is skipped.
                    class_3222 member = player.method_5682().method_3760().method_14602(memberId);
                    if (member != null) {
                        ServerPlayNetworking.send(member, new GroupRemovePayload(groupId.toString()));
                    }
                }
            } else {
                // Regular member left - sync updated group
                manager.getGroup(groupId).ifPresent(updatedGroup -> {
                    // The group is read again from the manager, so if it no longer exists no sync
                    // is sent. The leaving player gets a remove payload in both branches.
                    syncGroupToAllMembers(updatedGroup, player.method_5682());
                });
            }
            
            // Notify the leaving player
            ServerPlayNetworking.send(player, new GroupRemovePayload(groupId.toString()));
        });
    }

    /**
     * Handles kick player packet from client.
     */
    private static void handleKickPlayer(class_3222 kicker, UUID targetId) {
        if (!GroupServiceRegistry.isRegistered()) return;
        GroupManager manager = GroupServiceRegistry.get();
        
        // If kickPlayer returns false, nothing is sent to anyone.
        boolean success = manager.kickPlayer(kicker.method_5667(), targetId);
        if (success) {
            // The group is found through the kicker after the kick. If the kicker then has no
            // group, neither the sync nor the target's remove payload goes out.
            manager.getPlayerGroup(kicker.method_5667()).ifPresent(group -> {
                // Sync to remaining members
                syncGroupToAllMembers(group, kicker.method_5682());
                
                // Notify kicked player
                class_3222 target = kicker.method_5682().method_3760().method_14602(targetId);
                // An offline target, where the lookup gives null, gets no remove payload.
                if (target != null) {
                    ServerPlayNetworking.send(target, new GroupRemovePayload(group.getGroupId().toString()));
                }
            });
        }
    }

    /**
     * Handles disband group packet from client (leader only).
     */
    private static void handleDisbandGroup(class_3222 player) {
        if (!GroupServiceRegistry.isRegistered()) return;
        GroupManager manager = GroupServiceRegistry.get();
        
        manager.getPlayerGroup(player.method_5667()).ifPresent(group -> {
            UUID groupId = group.getGroupId();
            
            // A request from a member who is not the leader returns quietly, with no reply.
            if (!group.isLeader(player.method_5667())) {
                return; // Only leader can disband
            }
            
            // Notify all members
            for (UUID memberId : group.getMemberIds()) {
                // Members are notified before disbandGroup runs, so the loop sees the membership
                // as it stood. Offline members are skipped.
                class_3222 member = player.method_5682().method_3760().method_14602(memberId);
                if (member != null) {
                    ServerPlayNetworking.send(member, new GroupRemovePayload(groupId.toString()));
                }
            }
            
            manager.disbandGroup(groupId);
        });
    }

    // ==================== Public API for Server-Side ====================

    /**
     * Synchronizes a group to all connected members.
     * 
     * @param group The group to sync
     * @param server The minecraft server
     */
    public static void syncGroupToAllMembers(Group group, MinecraftServer server) {
        // The payload is built once and the same instance goes to every online member. Players who
        // are not online are skipped without error.
        GroupSyncPayload payload = GroupSyncPayload.fromGroup(group);
        
        for (UUID memberId : group.getMemberIds()) {
            class_3222 member = server.method_3760().method_14602(memberId);
            if (member != null) {
                ServerPlayNetworking.send(member, payload);
            }
        }
    }

}
