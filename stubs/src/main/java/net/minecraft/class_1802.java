/* Stand-in for Minecraft's Items: the few the mod and the host use. */
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8777 = register("slime_ball", new class_1792());
    public static final class_1792 field_8255 = register("shield", new class_1792(new class_1792.class_1793().maxDamage(336)));

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
