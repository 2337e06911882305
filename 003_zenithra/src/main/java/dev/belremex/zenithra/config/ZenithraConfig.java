/*
 * Holds the mod's settings as an AutoConfig data class: four nested settings objects, each shown
 * as a collapsible section, whose public fields are the persisted values and their defaults. The
 * annotations only shape the generated settings screen, with BoundedDiscrete giving slider ranges
 * and Tooltip attaching a tooltip; nothing in this class clamps a value read back from the config
 * file.
 */
package dev.belremex.zenithra.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

/**
 * AutoConfig uses this name for the saved config file, so changing it leaves previously saved
 * values behind.
 */
@Config(name = "zenithra")
public class ZenithraConfig implements ConfigData {

    /**
     * Each settings object is created with its defaults, so a fresh config has every section
     * populated before any file is read.
     */
    @ConfigEntry.Gui.CollapsibleObject
    public KillIndicatorSettings killIndicator = new KillIndicatorSettings();

    @ConfigEntry.Gui.CollapsibleObject
    public HealthBarSettings healthBar = new HealthBarSettings();

    @ConfigEntry.Gui.CollapsibleObject
    public CitySettings city = new CitySettings();

    @ConfigEntry.Gui.CollapsibleObject
    public GroupSettings group = new GroupSettings();

    public static class KillIndicatorSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enabled = true;

        /**
         * The defaults work out to 240 s = 4 minutes here and 720 s = 12 minutes for red, within
         * ranges of 0–600 and 0–3600 seconds.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 600)
        public int orangeDurationSeconds = 240;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 3600)
        public int redDurationSeconds = 720;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 30, max = 80)
        public int diamondSize = 50;

        /**
         * This flag and the enabled flags are plain booleans with no bounds annotation.
         */
        @ConfigEntry.Gui.Tooltip
        public boolean rotateIndicator = true;
    }

    public static class HealthBarSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enabled = true;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 5, max = 100)
        public int maxDistance = 32;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 50, max = 200)
        public int barWidth = 100;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 50, max = 200)
        public int barHeight = 100;

        /**
         * The only range in the class that allows negatives: -10 to 20, defaulting to 0.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = -10, max = 20)
        public int heightOffset = 0;

        @ConfigEntry.Gui.Tooltip
        public boolean showForHostileMobs = true;

        @ConfigEntry.Gui.Tooltip
        public boolean showForPassiveMobs = true;
    }

    public static class CitySettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enabled = true;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 10, max = 200)
        public int maxConnectionDistance = 50;

        @ConfigEntry.Gui.Tooltip
        public boolean hideHealthBars = true;

        @ConfigEntry.Gui.Tooltip
        public boolean showParticleBorders = true;
    }

    public static class GroupSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enabled = true;

        /**
         * Group.addMember does no size check against this value, so the limit holds only where a
         * caller compares getMemberCount with it.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 2, max = 16)
        public int maxGroupSize = 8;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 10, max = 200)
        public int shareRadius = 50;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 500)
        public int hudX = 10;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 500)
        public int hudY = 10;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 50, max = 200)
        public float hudScale = 100;
    }
}
