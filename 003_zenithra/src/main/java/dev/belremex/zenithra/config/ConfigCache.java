/*
 * Gives static access to the mod's AutoConfig settings, looking up the holder once on first use
 * and returning its config or one of its sections.
 */
package dev.belremex.zenithra.config;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;

public class ConfigCache {
    private static ConfigHolder<ZenithraConfig> configHolder;

    private ConfigCache() {
        // Static utility class
    }

    private static ConfigHolder<ZenithraConfig> getConfigHolder() {
        // The lazy lookup needs ZenithraConfig registered with AutoConfig before any getter is
        // first called.
        if (configHolder == null) {
            configHolder = AutoConfig.getConfigHolder(ZenithraConfig.class);
        }
        return configHolder;
    }

    public static ZenithraConfig getConfig() {
        // Asks the holder on every call rather than keeping a config object here.
        return getConfigHolder().getConfig();
    }

    public static ZenithraConfig.CitySettings getCityConfig() {
        return getConfig().city;
    }

    public static ZenithraConfig.GroupSettings getGroupConfig() {
        return getConfig().group;
    }

    public static ZenithraConfig.HealthBarSettings getHealthBarConfig() {
        return getConfig().healthBar;
    }

    public static ZenithraConfig.KillIndicatorSettings getKillIndicatorConfig() {
        return getConfig().killIndicator;
    }
}
