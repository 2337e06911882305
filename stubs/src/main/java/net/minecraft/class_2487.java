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
        // Types other than 10 and 9 always give an empty list here; the real compound also returns
        // lists of other types, such as strings (8).
        if (values.get(key) instanceof class_2499 list
                && list.stream().allMatch(e -> type == 10 ? e instanceof class_2487 : type == 9 && e instanceof class_2499)) return list;
        return new class_2499();
    }

    /** Host: the element under key (a compound or list), else null. */
    public class_2520 get(String key) { return values.get(key) instanceof class_2520 e ? e : null; }
    public Set<String> keys() { return values.keySet(); }

    /** Host: the compound as JSON, as the world's save file keeps it (UUIDs as strings). */
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        values.forEach((k, v) -> json.add(k, toJson(v)));
        return json;
    }

    private static com.google.gson.JsonElement toJson(Object v) {
        if (v instanceof class_2487 c) return c.toJson();
        if (v instanceof class_2499 l) {
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            l.forEach(e -> array.add(toJson(e)));
            return array;
        }
        return v instanceof Number n ? new com.google.gson.JsonPrimitive(n)
                : v instanceof Boolean b ? new com.google.gson.JsonPrimitive(b) : new com.google.gson.JsonPrimitive(v.toString());
    }

    /** Host: a compound read back from toJson's form. */
    public static class_2487 fromJson(com.google.gson.JsonObject json) {
        class_2487 tag = new class_2487();
        json.entrySet().forEach(e -> tag.values.put(e.getKey(), fromJson(e.getValue())));
        return tag;
    }

    private static Object fromJson(com.google.gson.JsonElement e) {
        if (e.isJsonObject()) return fromJson(e.getAsJsonObject());
        if (e.isJsonArray()) {
            class_2499 list = new class_2499();
            e.getAsJsonArray().forEach(x -> list.add((class_2520) fromJson(x)));
            return list;
        }
        com.google.gson.JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsLong() == p.getAsInt() ? (Object) p.getAsInt() : p.getAsLong();
        return UUID.fromString(p.getAsString());
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.copy() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
