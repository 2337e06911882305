/*
 * Fixed city settings: the boundary particle, distances, particle spacing, the render tick
 * interval, and the three-point minimum checked by CityRegion and BoundaryEdgeDetector.
 */
package dev.belremex.zenithra.city;

import net.minecraft.class_2394;
import net.minecraft.class_2398;

public final class CityConstants {

    private CityConstants() {
    }

    // Particle configuration
    public static final class_2394 BOUNDARY_PARTICLE = class_2398.field_11207;

    // Performance limits
    public static final int DEFAULT_PROXIMITY_DISTANCE = 30;
    /**
     * Divisor in drawParticleLine; 1.0 gives roughly one particle per block of edge length.
     */
    public static final double DEFAULT_PARTICLE_SPACING = 1.0;
    public static final int DEFAULT_PARTICLE_TICK_INTERVAL = 20;

    // City validation
    public static final int MIN_POLYGON_POINTS = 3;
}
