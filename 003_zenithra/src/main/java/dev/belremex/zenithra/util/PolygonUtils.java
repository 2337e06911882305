/*
 * Tests whether a block position lies inside a polygon on the X/Z plane by ray casting, and checks
 * a squared-distance limit. Each edge, including the one from the last vertex back to the first,
 * is tested against a ray from the point toward +X. An odd number of crossings means the point is
 * inside. Y is ignored.
 */
package dev.belremex.zenithra.util;

import dev.belremex.zenithra.city.CityConstants;

import java.util.List;

import net.minecraft.class_2338;

public class PolygonUtils {

    private PolygonUtils() {}

    public static boolean isPointInPolygon(class_2338 point, List<class_2338> polygon) {
        // A null polygon or one with fewer than MIN_POLYGON_POINTS vertices counts as outside.
        if (polygon == null || polygon.size() < CityConstants.MIN_POLYGON_POINTS) {
            return false;
        }

        int intersections = 0;
        int vertexCount = polygon.size();

        for (int i = 0; i < vertexCount; i++) {
            class_2338 vertex1 = polygon.get(i);
            // The modulo closes the shape: with 4 vertices, i=3 pairs vertex 3 with vertex 0.
            class_2338 vertex2 = polygon.get((i + 1) % vertexCount);

            if (rayIntersectsSegment(point, vertex1, vertex2)) {
                intersections++;
            }
        }

        return intersections % 2 == 1;
    }

    private static boolean rayIntersectsSegment(class_2338 point, class_2338 vertex1, class_2338 vertex2) {
        double px = point.method_10263();
        double pz = point.method_10260();
        double v1x = vertex1.method_10263();
        double v1z = vertex1.method_10260();
        double v2x = vertex2.method_10263();
        double v2z = vertex2.method_10260();

        // Edges parallel to the ray are skipped, which also prevents division by zero below.
        if (v1z == v2z) {
            return false;
        }

        // The range is half-open, so a ray through a shared vertex counts that vertex once.
        if (pz < Math.min(v1z, v2z) || pz >= Math.max(v1z, v2z)) {
            return false;
        }

        // For edge (0,0)-(10,10) and pz=4, intersectionX is 4. A point at px=2 then counts a
        // crossing.
        double intersectionX = v1x + (pz - v1z) / (v2z - v1z) * (v2x - v1x);
        return intersectionX > px;
    }

    public static boolean isWithinConnectionDistance(class_2338 pos1, class_2338 pos2, int maxDistance) {
        // Squared distances avoid a square root: maxDistance 10 accepts a squared distance of up
        // to 100.
        return pos1.method_10262(pos2) <= maxDistance * maxDistance;
    }
}
