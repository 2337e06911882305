/*
 * An immutable invitation stamped at creation that expires 300000 ms (5 minutes) later; isExpired
 * uses a strict comparison, so at exactly 300000 ms elapsed it is not yet expired while
 * getRemainingTime already returns 0.
 */
package dev.belremex.zenithra.group;

import java.util.UUID;

public record GroupInvitation(
    UUID groupId,
    UUID inviterId,
    UUID inviteeId,
    long inviteTime
) {
    private static final long INVITATION_EXPIRE_TIME_MS = 300000; // 5 minutes in milliseconds

    public static GroupInvitation create(UUID groupId, UUID inviterId, UUID inviteeId) {
        return new GroupInvitation(groupId, inviterId, inviteeId, System.currentTimeMillis());
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - inviteTime > INVITATION_EXPIRE_TIME_MS;
    }

    public long getRemainingTime() {
        long remaining = INVITATION_EXPIRE_TIME_MS - (System.currentTimeMillis() - inviteTime);
        return Math.max(0, remaining);
    }
}
