/* Stand-in for net.minecraft.class_124 (Formatting / ChatFormatting): the colours and styles the mod gives its texts. */
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1065, field_1067, field_1068, field_1073, field_1075, field_1080;
}
