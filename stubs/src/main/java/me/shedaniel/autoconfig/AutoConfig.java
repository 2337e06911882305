/* Stand-in for me.shedaniel.autoconfig.AutoConfig: registers config classes, keeps their holders, builds config screens. */
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.gui.ConfigScreen;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class AutoConfig {
    private static final Map<Class<?>, Holder<?>> HOLDERS = new HashMap<>();

    /** Loads the config through the serializer (which writes the defaults when there is no file). Registering the
        class again keeps its holder and loads it anew. */
    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> serializerFactory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) throw new IllegalArgumentException(configClass + " has no @Config");
        // AutoConfig proper throws when a class is registered a second time; here the existing
        // holder is reused and gets a new serializer.
        Holder<T> holder = (Holder<T>) HOLDERS.computeIfAbsent(configClass, c -> new Holder<>());
        holder.serializer = serializerFactory.create(definition, configClass);
        holder.load();
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        Holder<T> holder = (Holder<T>) HOLDERS.get(configClass);
        if (holder == null) throw new IllegalStateException("config not registered: " + configClass.getName());
        return holder;
    }

    public static <T extends ConfigData> Supplier<net.minecraft.class_437> getConfigScreen(Class<T> configClass, net.minecraft.class_437 parent) {
        ConfigHolder<T> holder = getConfigHolder(configClass);
        return () -> new ConfigScreen(holder, configClass.getAnnotation(Config.class).name(), parent);
    }

    private static final class Holder<T extends ConfigData> implements ConfigHolder<T> {
        ConfigSerializer<T> serializer;
        T config;

        public T getConfig() { return config; }
        public void save() { serializer.serialize(config); }
        public void load() { config = serializer.deserialize(); }
    }
}
