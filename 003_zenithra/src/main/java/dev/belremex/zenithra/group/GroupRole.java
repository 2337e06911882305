/*
 * Two roles; isLeader is true only for LEADER.
 */
package dev.belremex.zenithra.group;

public enum GroupRole {
    LEADER,
    MEMBER;

    public boolean isLeader() {
        return this == LEADER;
    }
}
