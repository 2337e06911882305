/* Stand-in for Minecraft's BlockPos. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10062() { return this; }

    /**
     * Builds a list of new positions with z varying fastest, unlike Minecraft, which yields one
     * reused mutable position with x varying fastest.
     */
    public static Iterable<class_2338> method_10097(class_2338 start, class_2338 end) {
        List<class_2338> all = new ArrayList<>();
        for (int x = Math.min(start.x, end.x); x <= Math.max(start.x, end.x); x++)
            for (int y = Math.min(start.y, end.y); y <= Math.max(start.y, end.y); y++)
                for (int z = Math.min(start.z, end.z); z <= Math.max(start.z, end.z); z++) all.add(new class_2338(x, y, z));
        return all;
    }

    public static java.util.stream.Stream<class_2338> method_20437(class_2338 start, class_2338 end) {
        return ((List<class_2338>) method_10097(start, end)).stream();
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
