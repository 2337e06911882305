/* Stand-in for me.shedaniel.autoconfig.ConfigData (not served here): declares the members the mod uses. */
package me.shedaniel.autoconfig;

public interface ConfigData {
}
