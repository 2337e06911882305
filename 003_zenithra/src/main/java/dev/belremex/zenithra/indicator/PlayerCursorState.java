package dev.belremex.zenithra.indicator;

import dev.belremex.zenithra.constants.Colors;

/**
 * Represents the possible PvP states for a player's cursor visualization.
 *
 * <ul>
 *   <li>GREEN - Default state, player is not in combat</li>
 *   <li>ORANGE - Player has attacked someone recently</li>
 *   <li>RED - Player has killed someone recently</li>
 * </ul>
 *
 * Each state defines an RGB color used for cursor rendering:
 * <ul>
 *   <li>GREEN: 0x00FF00 (bright green)</li>
 *   <li>ORANGE: 0xFF8000 (bright orange)</li>
 *   <li>RED: 0xFF0000 (bright red)</li>
 * </ul>
 */
public enum PlayerCursorState {
    /**
     * Default state - player is not in combat
     */
    GREEN(Colors.COLOR_GREEN),

    /**
     * Player has attacked someone recently (hostile action)
     */
    ORANGE(Colors.COLOR_ORANGE_STRONG),

    /**
     * Player has killed someone recently (lethal action)
     */
    RED(Colors.COLOR_RED);

    private final int color;

    /**
     * Constructs a state with the specified RGB color.
     *
     * @param color RGB color value (24-bit: 0xRRGGBB)
     */
    PlayerCursorState(int color) {
        this.color = color;
    }

    /**
     * Gets the RGB color value for this state.
     *
     * @return 24-bit RGB value (0xRRGGBB)
     */
    public int getColor() {
        return color;
    }

    /**
     * Gets the red component as a normalized float (0.0-1.0).
     *
     * @return Red component
     */
    public float getRed() {
        // Shift and mask extract one 8-bit channel, e.g. ORANGE 0xFF8000 gives green 0x80 = 128,
        // 128/255 ≈ 0.502.
        return ((color >> 16) & 0xFF) / 255.0f;
    }

    /**
     * Gets the green component as a normalized float (0.0-1.0).
     *
     * @return Green component
     */
    public float getGreen() {
        return ((color >> 8) & 0xFF) / 255.0f;
    }

    /**
     * Gets the blue component as a normalized float (0.0-1.0).
     *
     * @return Blue component
     */
    public float getBlue() {
        return (color & 0xFF) / 255.0f;
    }
}
