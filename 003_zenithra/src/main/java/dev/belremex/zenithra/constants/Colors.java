package dev.belremex.zenithra.constants;

/**
 * Centralized color constants used throughout the mod.
 * Basic colors are RGB; UI colors are ARGB (Alpha, Red, Green, Blue).
 */
public final class Colors {
    /**
     * Basic colors carry no alpha byte, so using them where ARGB is expected gives an alpha of
     * zero.
     */
    private Colors() {}

    // Basic Colors
    public static final int COLOR_WHITE = 0xFFFFFF;
    public static final int COLOR_GRAY = 0xAAAAAA;
    public static final int COLOR_CYAN = 0x00FFFF;
    public static final int COLOR_GREEN = 0x00FF00;
    public static final int COLOR_YELLOW = 0xFFFF00;
    public static final int COLOR_RED = 0xFF0000;
    public static final int COLOR_ORANGE = 0xFFAA00;
    public static final int COLOR_ORANGE_STRONG = 0xFF8000;

    // UI Colors
    public static final int BORDER_COLOR = 0xFF8B8B8B;     // Opaque gray border
    /**
     * Alpha byte 0xD0 is 208 of 255, about 82% opaque.
     */
    public static final int PANEL_BG_COLOR = 0xD0101010;   // Dark gray background (~82% opacity)
}
