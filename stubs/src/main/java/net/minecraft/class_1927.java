/* Stand-in for Minecraft's Explosion: removes the blocks within its power and hurts the entities near it. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final class_1937 field_9187;
    private final double field_9195;
    private final double field_9192;
    private final double field_9189;
    private final float power;
    private final List<class_2338> affected = new ArrayList<>();

    public class_1927(class_1937 world, double x, double y, double z, float power) {
        field_9187 = world;
        field_9195 = x;
        field_9192 = y;
        field_9189 = z;
        this.power = power;
    }

    public void method_8348() {
        class_243 centre = new class_243(field_9195, field_9192, field_9189);
        class_2338 c = class_2338.method_49637(field_9195, field_9192, field_9189);
        int r = (int) Math.ceil(power);
        // Removes every block within power of the centre whatever its resistance, and damage falls
        // linearly with distance; Minecraft's casts rays weakened by block resistance and weighs
        // exposure.
        for (class_2338 pos : class_2338.method_10097(c.method_10069(-r, -r, -r), c.method_10069(r, r, r))) {
            if (field_9187.blocks.containsKey(pos) && class_243.method_24953(pos).method_1022(centre) <= power) affected.add(pos);
        }
        for (class_1309 e : field_9187.method_8390(class_1309.class, new class_238(centre, centre).method_1014(power * 2), x -> true)) {
            double d = e.method_19538().method_1022(centre) / (power * 2);
            if (d <= 1) e.method_5643(new class_8109().explosion(), (float) ((1 - d) * 7 * power));
        }
    }

    public void method_8350(boolean particles) {
        for (class_2338 pos : affected) field_9187.method_8652(pos, class_2246.AIR.method_9564(), 3);
        host.Host.print(String.format("explosion at %.1f %.1f %.1f removed %d blocks", field_9195, field_9192, field_9189, affected.size()));
    }
}
