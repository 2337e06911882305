/*
 * Holds fixed integer layout values for the group screens as compile-time constants read
 * statically: panel, tab, button, padding, content-offset and list-row sizes. The private
 * constructor keeps the class from being instantiated.
 */
package dev.belremex.zenithra.gui.group;

public final class GroupScreenConstants {
    public static final int PANEL_WIDTH = 400;
    public static final int PANEL_HEIGHT = 250;

    public static final int NO_GROUP_PANEL_WIDTH = 320;
    public static final int NO_GROUP_PANEL_HEIGHT = 200;

    /**
     * GroupScreen centres TAB_COUNT tabs of this width with TAB_SPACING between them: 3 × 100 + 2
     * × 5 = 310 of the 400-pixel panel.
     */
    public static final int TAB_WIDTH = 100;
    public static final int TAB_HEIGHT = 20;
    public static final int TAB_SPACING = 5;
    public static final int TAB_TOP_OFFSET = 10;

    public static final int BUTTON_WIDTH = 200;
    public static final int BUTTON_HEIGHT = 20;
    public static final int BUTTON_SPACING = 10;
    public static final int SMALL_BUTTON_WIDTH = 80;

    public static final int CONTENT_PADDING = 20;
    public static final int CONTENT_START_Y_OFFSET = 65;
    public static final int TAB_HEADER_OFFSET = 40;

    public static final int MAX_VISIBLE_MEMBERS = 12;
    public static final int MEMBER_LINE_HEIGHT = 12;
    /**
     * Invitation rows are 20 apart, so 10 visible rows span 200 pixels starting at panelY + 120.
     */
    public static final int MAX_VISIBLE_INVITATIONS = 10;
    public static final int INVITATION_LINE_HEIGHT = 20;
    public static final int TAB_COUNT = 3;

    private GroupScreenConstants() {
    }
}
