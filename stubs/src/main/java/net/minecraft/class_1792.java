/* Stand-in for Minecraft's Item: what using it on a block does. */
package net.minecraft;

public class class_1792 implements class_1935 {
    public final int maxDamage;

    public class_1792() { this(new class_1793()); }

    public class_1792(class_1792.class_1793 settings) { this.maxDamage = settings.maxDamage; }

    @Override
    public class_1792 method_8389() { return this; }

    /** The item used by a player on the block at pos. */
    public class_1269 useOnBlock(class_3218 world, class_3222 player, class_2338 pos) { return class_1269.field_5811; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.getId(this)); }

    public static class class_1793 {
        int maxDamage;

        public class_1793() { }

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
