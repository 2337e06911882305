/* Stand-in for Minecraft's AbstractBlock with its Settings and AbstractBlockState. */
package net.minecraft;

import java.util.function.Function;

public abstract class class_4970 {
    public class_4970() { }

    protected static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(Function<class_4970.class_2251, B> blockFromSettings) {
        // Returns an empty codec that never uses the factory, unlike Minecraft's.
        return new com.mojang.serialization.MapCodec<>();
    }

    protected abstract com.mojang.serialization.MapCodec<? extends class_2248> method_53969();

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public static class class_2251 {
        public static class_4970.class_2251 method_9637() { return new class_2251(); }
        /**
         * Setters here drop their arguments; Minecraft's store them.
         */
        public class_4970.class_2251 method_31710(class_3620 color) { return this; }
        public class_4970.class_2251 method_9629(float hardness, float resistance) { return this; }
        public class_4970.class_2251 method_9626(class_2498 soundGroup) { return this; }
        public class_4970.class_2251 method_29292() { return this; }
    }

    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public class_2248 method_26204() { return block; }
    }
}
