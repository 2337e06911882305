/* Stand-in for Minecraft's StatusEffectInstance. */
package net.minecraft;

/**
 * Holds values only; Minecraft's instance also ticks and applies itself.
 */
public class class_1293 {
    public final class_6880<class_1291> effect;
    public int duration;
    public final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
