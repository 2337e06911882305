/* Stand-in for Minecraft's RegistryKey: a registry id and a value id, interned. */
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5321<T> {
    private static final Map<String, class_5321<?>> KEYS = new ConcurrentHashMap<>();
    private final class_2960 registry, value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        // A null registry means the root registry here; Minecraft's method_29179 takes no null.
        class_2960 reg = registry == null ? class_2960.method_60655("minecraft", "root") : registry.value;
        return (class_5321<T>) KEYS.computeIfAbsent(reg + "/" + value, k -> new class_5321<>(reg, value));
    }

    /** A registry's own key. */
    @SuppressWarnings("unchecked")
    public static <T> class_5321<class_2378<T>> ofRegistry(String path) {
        return method_29179(null, class_2960.method_60655("minecraft", path));
    }

    public class_2960 method_29177() { return value; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
