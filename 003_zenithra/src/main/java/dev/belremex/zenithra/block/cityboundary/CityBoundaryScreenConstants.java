package dev.belremex.zenithra.block.cityboundary;

/**
 * Constants used in the City Boundary Screen implementation.
 * Centralizes UI dimensions and spacing values.
 */
public final class CityBoundaryScreenConstants {
    
    // Panel dimensions
    public static final int PANEL_WIDTH = 400;
    /**
     * Tab content offsets such as the dissolve button at 120 are set against this height.
     */
    public static final int PANEL_HEIGHT = 250;
    public static final int CREATION_PANEL_WIDTH = 320;
    public static final int CREATION_PANEL_HEIGHT = 160;
    
    // Tab configuration
    public static final int TAB_WIDTH = 80;
    public static final int TAB_HEIGHT = 20;
    public static final int TAB_SPACING = 5;
    public static final int TAB_TOP_OFFSET = 10;
    
    // Button dimensions
    public static final int BUTTON_WIDTH = 200;
    public static final int BUTTON_HEIGHT = 20;
    public static final int BUTTON_SPACING = 35;
    /**
     * Add-member button sits 10 past a 200 field, so the row ends at 20 + 200 + 10 + 150 = 380
     * within the 400 panel.
     */
    public static final int SMALL_BUTTON_WIDTH = 150;
    
    // Content spacing
    public static final int CONTENT_PADDING = 20;
    public static final int CONTENT_START_Y_OFFSET = 65;
    public static final int TAB_HEADER_OFFSET = 40;
    
    // User list configuration
    public static final int MAX_VISIBLE_MEMBERS = 12;
    public static final int MEMBER_LINE_HEIGHT = 12;
    public static final int MEMBER_INDENT = 30;
    
    // Tab count for layout calculations
    public static final int TAB_COUNT = 4;
    
    private CityBoundaryScreenConstants() {
        // Utility class
    }
}
