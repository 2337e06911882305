/* Stand-in for net.minecraft.class_2343 (not served here): declares the members the mod uses. */
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
