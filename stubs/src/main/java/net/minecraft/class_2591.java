/* Stand-in for Minecraft's BlockEntityType. */
package net.minecraft;

public class class_2591<T extends class_2586> {
    public final class_5559<? extends T> factory;

    private class_2591(class_5559<? extends T> factory) { this.factory = factory; }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;

        private class_2592(class_5559<? extends T> factory) { this.factory = factory; }

        /**
         * The blocks are ignored in this stub, unlike Minecraft, whose builder records them as the
         * blocks the type is valid for.
         */
        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory);
        }

        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) { return new class_2591<>(factory); }
    }

    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
