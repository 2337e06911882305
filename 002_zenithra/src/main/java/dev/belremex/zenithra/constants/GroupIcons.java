/*
 * Holds shared one-character string constants that mark a group member's status.
 */
package dev.belremex.zenithra.constants;

public final class GroupIcons {
    private GroupIcons() {}

    // Member status icons
    public static final String ICON_LEADER = "★";
    public static final String ICON_ONLINE = "●";
    public static final String ICON_OFFLINE = "○";
}
