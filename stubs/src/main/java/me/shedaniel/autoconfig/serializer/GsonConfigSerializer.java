/* Stand-in for me.shedaniel.autoconfig.serializer.GsonConfigSerializer: the config as pretty-printed JSON in
   <run folder>/config/<@Config name>.json. A missing file gets the defaults written; an unreadable one gives the
   defaults and is left as it is. */
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import host.Host;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Config definition;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    /** Host: the file. */
    public Path path() {
        // Unlike AutoConfig, which uses Fabric Loader's config directory, this resolves under
        // Host.runDir or a relative run folder.
        return (Host.runDir != null ? Host.runDir : Path.of("run")).resolve("config").resolve(definition.name() + ".json");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(config) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T deserialize() {
        if (!Files.exists(path())) {
            T config = createDefault();
            serialize(config);
            return config;
        }
        try (Reader in = Files.newBufferedReader(path())) {
            T config = GSON.fromJson(in, configClass);
            if (config == null) throw new IOException("the file is empty");
            T defaults = createDefault();
            for (Field f : configClass.getFields()) // a section written as null takes its defaults
                if (!Modifier.isStatic(f.getModifiers()) && f.get(config) == null) f.set(config, f.get(defaults));
            return config;
        } catch (IOException | RuntimeException | IllegalAccessException e) {
            Host.print("[config] cannot read config/" + path().getFileName() + " (" + e.getMessage() + "): using the defaults");
            return createDefault();
        }
    }

    @Override
    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("config class needs a no-argument constructor: " + configClass, e);
        }
    }
}
