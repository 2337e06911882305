/* Stand-in for Minecraft's HostileEntity, with its natural spawn rule. */
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    public class_1588() { }

    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }

    /** Monsters spawn naturally where it is dark: at night, or under cover by day. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason,
                                       class_2338 pos, class_5819 random) {
        class_1937 level = (class_1937) world;
        // Minecraft checks light levels and difficulty instead.
        return !level.isDay() || level.method_8598(class_2902.class_2903.field_13203, pos).method_10264() > pos.method_10264();
    }
}
