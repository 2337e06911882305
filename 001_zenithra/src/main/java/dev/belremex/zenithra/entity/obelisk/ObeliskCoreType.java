/*
 * Core variants an obelisk can display; ObeliskEntity defaults to SPHERE.
 */
package dev.belremex.zenithra.entity.obelisk;

public enum ObeliskCoreType {
    SPHERE,
    SPHERE_BLUE,
    CRYSTAL,
    RING
}
