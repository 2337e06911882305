/* Stand-in for me.shedaniel.autoconfig.annotation.ConfigEntry (not served here): declares the members the mod uses. */
package me.shedaniel.autoconfig.annotation;

public class ConfigEntry {
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD) public @interface BoundedDiscrete {
        long min() default 0;
        long max();
    }
    public static class Gui {
        /**
         * Unlike AutoConfig's Tooltip, this one has no count member, which there defaults to 1.
         */
        @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD) public @interface Tooltip {
        }
        @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD) public @interface CollapsibleObject {
        }
    }
}
