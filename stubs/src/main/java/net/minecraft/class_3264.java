/* Stand-in for net.minecraft.class_3264 (ResourceType / PackType): client resources or server data. */
package net.minecraft;

public enum class_3264 {
    field_14188;
}
