/* Stand-in for net.minecraft.class_2487 (NbtCompound / CompoundTag): named values (numbers, booleans, strings, UUIDs,
   nested compounds and lists); a missing or mismatched value reads as 0, false, empty or null. */
package net.minecraft;

import java.util.*;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2487() {}
    public void method_25927(String key, UUID value) { values.put(key, value); }
    public UUID method_25926(String key) { return values.get(key) instanceof UUID u ? u : null; }
    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }
    public void method_10569(String key, int value) { values.put(key, value); }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public void method_10544(String key, long value) { values.put(key, value); }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public class_2520 method_10566(String key, class_2520 element) {
        return values.put(key, element) instanceof class_2520 old ? old : null;
    }
    /** The list under key whose entries are all of the given type (10 = compounds, 9 = lists), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list
                && list.stream().allMatch(e -> type == 10 ? e instanceof class_2487 : type == 9 && e instanceof class_2499)) return list;
        return new class_2499();
    }

    /** Host: the element under key (a compound or list), else null. */
    public class_2520 get(String key) { return values.get(key) instanceof class_2520 e ? e : null; }
    public Set<String> keys() { return values.keySet(); }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.copy() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
