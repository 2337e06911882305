/* Stand-in for Minecraft's Registries: the built-in registries. */
package net.minecraft;

public class class_7923 {
    public static class_2378<class_2248> field_41175 = new class_2378.Simple<>();
    public static class_2378<class_1299<?>> field_41177 = new class_2378.Simple<>();
    public static class_2378<class_1792> field_41178 = new class_2378.Simple<>();
    public static class_2378<class_2591<?>> field_41181 = new class_2378.Simple<>();
    public static class_2378<class_3917<?>> field_41187 = new class_2378.Simple<>();

    /** The game's bootstrap: the vanilla blocks and items are registered before anything looks one up. */
    static {
        class_2248 blocks = class_2246.STONE; // touching one registers them all, also while Blocks itself is starting
        class_1802.field_8255.method_8389();
    }
}
