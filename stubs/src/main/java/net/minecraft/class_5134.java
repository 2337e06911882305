/* Stand-in for Minecraft's EntityAttributes. */
package net.minecraft;

public class class_5134 {
    public static class_6880<class_1320> field_23716 = of("max_health", 20);
    public static class_6880<class_1320> field_23717 = of("follow_range", 32);
    public static class_6880<class_1320> field_23718 = of("knockback_resistance", 0);
    public static class_6880<class_1320> field_23719 = of("movement_speed", 0.7);
    public static class_6880<class_1320> field_23721 = of("attack_damage", 2);

    private static class_6880<class_1320> of(String name, double value) {
        // Keys here are null, so method_40225 matches no real key.
        return class_6880.of(null, new class_1320(name, value));
    }
}
