/*
 * Draws active cities' polygon outlines as particles for one player at a time.
 * CityBoundaryManager.tick checks shouldRenderThisTick and, when it is true, calls renderForPlayer
 * for each online player. renderForPlayer keeps the cities that are in the player's dimension,
 * active and near the player. It draws every edge, including the closing edge from the last point
 * back to the first, as evenly spaced particles.
 */
package dev.belremex.zenithra.city;

import dev.belremex.zenithra.config.ZenithraConfig;

import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CityParticleRenderer {

    private CityParticleRenderer() {
    }

    public static void renderForPlayer(class_3222 player, CityBoundaryManager cityManager) {
        // The config is read on every call. If the city feature or particle borders are turned
        // off, nothing is drawn for anyone.
        final ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
        if (config == null || !config.city.enabled || !config.city.showParticleBorders) return;

        final class_3218 level = player.method_51469();

        class_2338 playerPos = player.method_24515();
        List<CityRegion> nearbyCities = cityManager.getAllCities().stream()
                .filter(city -> city.getDimension().equals(level.method_27983()))
                .filter(CityRegion::isActive)
                .filter(city -> isPlayerNearCity(playerPos, city))
                .toList();

        for (CityRegion city : nearbyCities) {
            renderCityBoundary(level, city, player);
        }
    }

    /**
     * A player inside the city, or within 30 blocks of any point of an edge, is near it.
     */
    private static boolean isPlayerNearCity(class_2338 playerPos, CityRegion city) {
        if (city.isInside(playerPos)) return true;
        List<class_2338> points = city.getPolygonPoints();
        class_243 playerVec = class_243.method_24953(playerPos);
        for (int i = 0; i < points.size(); i++) {
            // The point of the edge nearest the player: its start plus the clamped projection
            class_243 start = class_243.method_24953(points.get(i));
            class_243 edge = class_243.method_24953(points.get((i + 1) % points.size())).method_1020(start);
            // Dividing by max(length squared, 1) avoids dividing by zero when two consecutive
            // points coincide; t then becomes 0 and the start point is used. Example: an edge 10
            // long along x, with the player 5 along and 40 across it, gives dot 50 and length
            // squared 100, so t = 0.5. The nearest point is the midpoint, at squared distance
            // 1600, which is over 900, so the player is not near.
            double t = Math.clamp(playerVec.method_1020(start).method_1026(edge) / Math.max(edge.method_1026(edge), 1.0), 0.0, 1.0);
            // 900 = 30 blocks squared
            if (start.method_1019(edge.method_1021(t)).method_1025(playerVec) <= 900) {
                return true;
            }
        }
        return false;
    }

    private static void renderCityBoundary(class_3218 level, CityRegion city, class_3222 player) {
        List<class_2338> points = city.getPolygonPoints();
        // Fewer than two points leave no edge to draw. With exactly two, the loop draws the same
        // segment twice, once in each direction.
        if (points.size() < 2) return;

        for (int i = 0; i < points.size(); i++) {
            class_2338 current = points.get(i);
            // The modulo wraps the last index to 0, which closes the outline.
            class_2338 next = points.get((i + 1) % points.size());

            drawParticleLine(level, current, next, player);
        }
    }

    private static void drawParticleLine(class_3218 level, class_2338 start, class_2338 end, class_3222 player) {
        final double spacing = CityConstants.DEFAULT_PARTICLE_SPACING;
        class_243 startVec = class_243.method_24953(start);
        class_243 endVec = class_243.method_24953(end);

        double distance = startVec.method_1022(endVec);
        // The cast truncates, so a distance of 7.9 gives 7 steps and 8 particles about 1.13 apart.
        // Because i runs up to particleCount inclusive, both ends get a particle, and a corner
        // shared by two edges is drawn twice.
        int particleCount = (int) (distance / spacing);

        for (int i = 0; i <= particleCount; i++) {
            double t = (double) i / particleCount;

            double x = startVec.field_1352 + (endVec.field_1352 - startVec.field_1352) * t;
            double y = startVec.field_1351 + (endVec.field_1351 - startVec.field_1351) * t;
            double z = startVec.field_1350 + (endVec.field_1350 - startVec.field_1350) * t;

            level.method_14166(
                    player,
                    CityConstants.BOUNDARY_PARTICLE,
                    true,
                    x, y, z,
                    1,
                    0.0, 0.0, 0.0,
                    0.0
            );
        }
    }

    public static boolean shouldRenderThisTick(int tickCount) {
        // With the interval at 20, ticks 0, 20 and 40 render and all ticks in between do not.
        return tickCount % CityConstants.DEFAULT_PARTICLE_TICK_INTERVAL == 0;
    }
}
