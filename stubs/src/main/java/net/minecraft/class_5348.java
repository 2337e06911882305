/* Stand-in for net.minecraft.class_5348 (StringVisitable / FormattedText): something that reads as a string. */
package net.minecraft;

public interface class_5348 {
    String getString();
}
