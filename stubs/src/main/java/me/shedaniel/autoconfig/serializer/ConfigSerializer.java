/* Stand-in for me.shedaniel.autoconfig.serializer.ConfigSerializer: writes and reads one config object. */
package me.shedaniel.autoconfig.serializer;

import me.shedaniel.autoconfig.ConfigData;

public interface ConfigSerializer<T extends ConfigData> {
    /**
     * AutoConfig declares SerializationException here; this stub declares none.
     */
    void serialize(T config);
    T deserialize();
    T createDefault();

    public interface Factory<T extends ConfigData> {
        ConfigSerializer<T> create(me.shedaniel.autoconfig.annotation.Config definition, Class<T> configClass);
    }
}
