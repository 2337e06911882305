/* Stand-in for Minecraft's Vec3d. */
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24953(class_2382 vec) {
        return new class_243(vec.method_10263() + 0.5, vec.method_10264() + 0.5, vec.method_10260() + 0.5);
    }

    public double method_1022(class_243 o) { return Math.sqrt(method_1025(o)); }
    public double method_1025(class_243 o) { return method_1020(o).method_1026(method_1020(o)); }
    public double method_1026(class_243 o) { return field_1352 * o.field_1352 + field_1351 * o.field_1351 + field_1350 * o.field_1350; }
    public class_243 method_1019(class_243 o) { return method_1031(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public double method_1033() { return Math.sqrt(method_1026(this)); }
    public class_243 method_1029() { double l = method_1033(); return l < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / l); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    public class_243 method_1020(class_243 o) { return method_1031(-o.field_1352, -o.field_1351, -o.field_1350); }

    /**
     * Rounds each coordinate to one decimal with no brackets, unlike Minecraft, which prints the
     * full values as "(x, y, z)".
     */
    @Override
    public String toString() { return String.format("%.1f %.1f %.1f", field_1352, field_1351, field_1350); }
}
