/* Stand-in for net.minecraft.class_2400 (not served here): declares the members the mod uses. */
package net.minecraft;

public class class_2400 implements class_2394 {
}
