/* Stand-in for me.shedaniel.autoconfig.annotation.Config (not served here): declares the members the mod uses. */
package me.shedaniel.autoconfig.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE) public @interface Config {
    String name();
}
