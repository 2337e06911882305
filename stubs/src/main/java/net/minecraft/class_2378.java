/* Stand-in for Minecraft's Registry: ids to entries, in order of registration. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((Simple<V>) registry).add(id, entry);
        return entry;
    }

    class_2960 getId(T entry);

    T get(class_2960 id);

    class Simple<T> implements class_2378<T> {
        public final Map<class_2960, T> entries = new LinkedHashMap<>();

        void add(class_2960 id, T entry) {
            if (entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
        }

        public class_2960 getId(T entry) {
            for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == entry) return e.getKey();
            return null;
        }

        public T get(class_2960 id) { return entries.get(id); }
    }
}
