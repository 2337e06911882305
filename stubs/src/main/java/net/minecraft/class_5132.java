/* Stand-in for Minecraft's DefaultAttributeContainer and its builder. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    public final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

    /** What every living entity has. */
    public static class_5132 living() {
        return new class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23721, 1).build();
    }

    public static class class_5133 {
        private final class_5132 container = new class_5132();

        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            container.values.put(attribute, baseValue);
            return this;
        }

        /**
         * Hands out its own container, still changed by later adds; Minecraft's copies it.
         */
        public class_5132 build() { return container; }
    }
}
