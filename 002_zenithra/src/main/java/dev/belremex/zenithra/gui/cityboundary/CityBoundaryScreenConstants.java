/*
 * Holds fixed integer layout values as compile-time constants that are read statically: panel,
 * creation-panel, tab, button, padding, content-offset and list-row sizes. The private constructor
 * keeps the class from being instantiated.
 */
package dev.belremex.zenithra.gui.cityboundary;

public final class CityBoundaryScreenConstants {
    public static final int PANEL_WIDTH = 400;
    public static final int PANEL_HEIGHT = 250;
    public static final int CREATION_PANEL_WIDTH = 320;
    public static final int CREATION_PANEL_HEIGHT = 160;

    public static final int TAB_WIDTH = 65;
    public static final int TAB_HEIGHT = 20;
    public static final int TAB_SPACING = 5;
    public static final int TAB_TOP_OFFSET = 10;

    public static final int BUTTON_WIDTH = 200;
    public static final int BUTTON_HEIGHT = 20;
    public static final int BUTTON_SPACING = 35;
    public static final int SMALL_BUTTON_WIDTH = 150;

    public static final int CONTENT_PADDING = 20;
    public static final int CONTENT_START_Y_OFFSET = 65;
    public static final int TAB_HEADER_OFFSET = 40;

    public static final int MAX_VISIBLE_MEMBERS = 12;
    public static final int MEMBER_LINE_HEIGHT = 12;
    public static final int MEMBER_INDENT = 30;

    /**
     * Five tabs of width 65 with 5 between them span 5 × 65 + 4 × 5 = 345 pixels, which fits
     * inside the 400-wide panel.
     */
    public static final int TAB_COUNT = 5;

    private CityBoundaryScreenConstants() {
    }
}
