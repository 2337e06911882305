/* Stand-in for Minecraft's EntityAttribute. */
package net.minecraft;

/**
 * Holds only a name and default; Minecraft's clamped attributes also bound their values.
 */
public class class_1320 {
    public final String name;
    public final double defaultValue;

    public class_1320(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
