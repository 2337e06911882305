/* Stand-in for net.minecraft.class_364 (Element / GuiEventListener): a part of a screen that takes input. */
package net.minecraft;

public interface class_364 {
}
