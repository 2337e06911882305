/* Stand-in for net.minecraft.class_7833 (RotationAxis / Axis): a rotation about one axis as a quaternion. */
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
    public static final class_7833 field_40714 = r -> new Quaternionf().rotationX(r);
    public static final class_7833 field_40716 = r -> new Quaternionf().rotationY(r);
    org.joml.Quaternionf rotation(float radians);
    default org.joml.Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
