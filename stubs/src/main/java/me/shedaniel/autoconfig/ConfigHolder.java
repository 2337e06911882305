/* Stand-in for me.shedaniel.autoconfig.ConfigHolder: the loaded config object of a registered config class. */
package me.shedaniel.autoconfig;

public interface ConfigHolder<T extends ConfigData> {
    T getConfig();
    /** Writes the config object to its file. */
    void save();
    /** Reads the file again (a new config object). */
    void load();
}
