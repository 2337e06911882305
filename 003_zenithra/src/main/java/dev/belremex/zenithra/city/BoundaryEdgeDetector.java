/*
 * Keeps one class_2338 per x/z column and returns those blocks ordered by angle around the
 * columns' average x/z. findBoundaryPoints builds the set of distinct columns and a
 * column-to-block map in a single pass. It passes the columns to sortByAngleFromCenter, then maps
 * each sorted column back to its kept block. If there are fewer than three distinct columns, it
 * returns a copy of the input unchanged, repeated columns included.
 */
package dev.belremex.zenithra.city;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2338;

import org.jetbrains.annotations.NotNull;

/**
 * Orders boundary blocks around their centroid.
 * - Uses Point2D (x/z only) for sorting
 * - Keeps the highest block per x/z column
 * - Maps back to original blocks at the end
 */
public class BoundaryEdgeDetector {

    private BoundaryEdgeDetector() {
    }

    public static List<class_2338> findBoundaryPoints(List<class_2338> blocks) {
        final HashSet<Point2D> pointSet = new HashSet<>();
        final Map<Point2D, class_2338> pointToBlock = new HashMap<>();

        for (class_2338 pos : blocks) {
            final Point2D point = new Point2D(pos.method_10263(), pos.method_10260());
            pointSet.add(point);
            // The comparison is strict, so on equal method_10264 values the later block in the
            // input wins. For example, (5,64,5) followed by (5,70,5) keeps the second block.
            pointToBlock.merge(point, pos, (existing, newPos) ->
                    existing.method_10264() > newPos.method_10264() ? existing : newPos
            );
        }

        if (pointSet.size() < CityConstants.MIN_POLYGON_POINTS) {
            return new ArrayList<>(blocks);
        }

        final List<Point2D> boundaryPoints = sortByAngleFromCenter(new ArrayList<>(pointSet));

        final List<class_2338> result = new ArrayList<>();
        for (Point2D point : boundaryPoints) {
            final class_2338 block = pointToBlock.get(point);
            if (block != null) {
                result.add(block);
            }
        }

        return result;
    }

    /**
     * Sort points by angle from centroid
     */
    private static List<Point2D> sortByAngleFromCenter(List<Point2D> points) {
        // The centre is the plain mean of the distinct columns, not of the original blocks, so a
        // column holding many stacked blocks adds no extra weight.
        final double centerX = points.stream().mapToInt(p -> p.x).average().orElse(0);
        final double centerZ = points.stream().mapToInt(p -> p.z).average().orElse(0);

        final List<Point2D> sorted = new ArrayList<>(points);
        sorted.sort(Comparator.comparingDouble(p -> {
            // atan2 gives angles in (-pi, pi], so sorting runs counter-clockwise in the x/z plane.
            // Around centre (0,0), the columns (1,0), (0,1), (-1,0) and (0,-1) get 0, pi/2, pi and
            // -pi/2, and come out as (0,-1), (1,0), (0,1), (-1,0). Columns at equal angles keep
            // the HashSet's iteration order.
            return Math.atan2(p.z - centerZ, p.x - centerX);
        }));

        return sorted;
    }

    /**
     * Lightweight 2D point (x/z only)
     */
    private record Point2D(int x, int z) {
        @Override
        public @NotNull String toString() {
            return "(" + x + ", " + z + ")";
        }
    }
}
