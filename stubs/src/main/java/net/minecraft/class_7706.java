/* Stand-in for Minecraft's ItemGroups: the keys of the creative tabs. */
package net.minecraft;

public class class_7706 {
    public static class_5321<class_1761> field_41063 = tab("op_blocks");
    public static class_5321<class_1761> field_40197 = tab("functional_blocks");
    public static class_5321<class_1761> field_40205 = tab("spawn_eggs");
    public static class_5321<class_1761> field_41062 = tab("ingredients");

    private static class_5321<class_1761> tab(String id) {
        return class_5321.method_29179(class_7924.field_44688, class_2960.method_60654(id));
    }
}
