/* Stand-in for Minecraft's LootContextParameterSet: only its builder's luck is used. */
package net.minecraft;

public class class_8567 {
    public static class class_8568 {
        public float luck;

        /**
         * Ignores the world, which Minecraft's builder keeps.
         */
        public class_8568(class_3218 world) { }

        public class_8568 method_51871(float luck) {
            this.luck = luck;
            return this;
        }
    }
}
