/* Stand-in for Minecraft's EntityType: a factory, a spawn group and dimensions, registered by id. */
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static class_1299<class_1621> field_6069 = vanilla("slime", class_1621::new, 0.52f, 0.52f);
    public static class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, 0.6f, 1.95f);
    public static class_1299<class_1452> field_6093 = vanilla("pig", class_1452::new, 0.9f, 0.9f);
    public static class_1299<class_1542> field_6052 = vanilla("item", null, 0.25f, 0.25f);
    public static class_1299<class_1303> field_6044 = vanilla("experience_orb", null, 0.5f, 0.5f);
    public static class_1299<class_3222> field_6097 = vanilla("player", null, 0.6f, 1.8f);

    private final class_4049<T> factory;
    public final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, float w, float h) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id),
                new class_1299<>(factory, class_4048.method_18385(w, h)));
    }

    /**
     * Item and experience orb types have no factory here, so create gives null for them, unlike
     * Minecraft, which builds the entity.
     */
    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.getId(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
