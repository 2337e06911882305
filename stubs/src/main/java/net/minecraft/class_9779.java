/* Stand-in for net.minecraft.class_9779 (RenderTickCounter / DeltaTracker): the partial tick of a frame. */
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
