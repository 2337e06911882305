/* Stand-in for net.fabricmc.api.Environment (not served here): declares the members the mod uses. */
package net.fabricmc.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS) public @interface Environment {
    EnvType value();
}
