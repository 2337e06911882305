/* Stand-in for Minecraft's RegistryEntry: a value with its key. */
package net.minecraft;

public interface class_6880<T> {
    boolean method_40225(class_5321<T> key);

    T value();

    static <T> class_6880<T> of(class_5321<T> key, T value) {
        return new class_6880<>() {
            public boolean method_40225(class_5321<T> k) { return key == k; }
            public T value() { return value; }
        };
    }
}
