/*
 * Immutable record of one member's player id, role and join time, with the join time taken as
 * epoch milliseconds from the system clock.
 */
package dev.belremex.zenithra.group;

import java.util.UUID;

public record GroupMember(
    UUID playerUuid,
    GroupRole role,
    long joinTime
) {
    public static GroupMember create(UUID playerUuid, GroupRole role) {
        return new GroupMember(playerUuid, role, System.currentTimeMillis());
    }

    public boolean isLeader() {
        return role.isLeader();
    }
}
