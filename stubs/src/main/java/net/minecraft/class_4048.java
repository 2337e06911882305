/* Stand-in for Minecraft's EntityDimensions. */
package net.minecraft;

public class class_4048 {
    public final float width, height;

    private class_4048(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps no eye height or fixed flag, unlike the game's.
     */
    public static class_4048 method_18385(float width, float height) { return new class_4048(width, height); }
}
