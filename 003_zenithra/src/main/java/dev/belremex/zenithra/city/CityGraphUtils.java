/*
 * Breadth-first searches over city boundary blocks in a level. findConnectedBlocks follows the
 * connections each CityBoundaryBlockEntity stores. findReachableBlocks instead treats any two
 * boundary blocks within range as linked, using findNearbyBoundaryBlocks to scan a cube around
 * each node. Both return each position at most once, in discovery order starting with start.
 */
package dev.belremex.zenithra.city;

import dev.belremex.zenithra.block.cityboundary.CityBoundaryBlockEntity;
import dev.belremex.zenithra.block.cityboundary.CityBoundaryRegistry;
import dev.belremex.zenithra.util.PolygonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

public class CityGraphUtils {

    private CityGraphUtils() {
        // Utility class
    }

    public static List<class_2338> findConnectedBlocks(class_1937 level, class_2338 start) {
        // Nodes are marked visited when queued, not when dequeued, so a node reachable from
        // several neighbours is queued only once.
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        List<class_2338> result = new ArrayList<>();

        queue.add(start);
        visited.add(start);

        while (!queue.isEmpty()) {
            class_2338 current = queue.poll();
            // start is always returned, even if it holds no CityBoundaryBlockEntity; such nodes
            // just add no neighbours. Stored connections are followed as they are, without
            // checking that the block still exists.
            result.add(current);

            class_2586 be = level.method_8321(current);
            if (be instanceof CityBoundaryBlockEntity entity) {
                for (class_2338 connected : entity.getConnectedNodes()) {
                    if (!visited.contains(connected)) {
                        visited.add(connected);
                        queue.add(connected);
                    }
                }
            }
        }

        return result;
    }

    public static List<class_2338> findReachableBlocks(class_1937 level, class_2338 start, int maxDistance) {
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        List<class_2338> result = new ArrayList<>();

        // Unlike findConnectedBlocks, a start position without the block entity yields an empty
        // list.
        if (!(level.method_8321(start) instanceof CityBoundaryBlockEntity)) {
            return result;
        }

        queue.add(start);
        visited.add(start);

        while (!queue.isEmpty()) {
            class_2338 current = queue.poll();
            result.add(current);

            // Each dequeued node scans (2r+1)^3 positions. With maxDistance 30 that is 61^3 =
            // 226,981 positions per node.
            List<CityBoundaryBlockEntity> nearby = findNearbyBoundaryBlocks(level, current, maxDistance);
            for (CityBoundaryBlockEntity entity : nearby) {
                class_2338 pos = entity.method_11016();
                if (!visited.contains(pos)) {
                    visited.add(pos);
                    queue.add(pos);
                }
            }
        }

        return result;
    }

    public static List<CityBoundaryBlockEntity> findNearbyBoundaryBlocks(
            class_1937 level, class_2338 center, int radius) {
        List<CityBoundaryBlockEntity> nearby = new ArrayList<>();

        // The box spans center plus or minus radius on every axis, inclusive. Radius 2 covers
        // 5x5x5 = 125 positions, one of them the center, which is skipped.
        class_2338.method_20437(
                center.method_10069(-radius, -radius, -radius),
                center.method_10069(radius, radius, radius)
        ).forEach(pos -> {
            if (pos.equals(center)) return;

            if (level.method_8320(pos).method_26204() == CityBoundaryRegistry.BLOCK) {
                class_2586 be = level.method_8321(pos);
                if (be instanceof CityBoundaryBlockEntity entity) {
                    // The cube only bounds the search. PolygonUtils.isWithinConnectionDistance
                    // decides whether a block in it counts as within radius.
                    if (PolygonUtils.isWithinConnectionDistance(center, pos.method_10062(), radius)) {
                        nearby.add(entity);
                    }
                }
            }
        });

        return nearby;
    }
}
