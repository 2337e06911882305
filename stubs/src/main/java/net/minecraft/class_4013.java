/* Stand-in for net.minecraft.class_4013 (SynchronousResourceReloader): a listener told when resources are reloaded. */
package net.minecraft;

public interface class_4013 {
    void method_14491(class_3300 manager);
}
