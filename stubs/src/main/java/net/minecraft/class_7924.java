/* Stand-in for Minecraft's RegistryKeys. */
package net.minecraft;

public class class_7924 {
    public static class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry("dimension");
    public static class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry("item_group");
}
