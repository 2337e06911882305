/*
 * Client-side list of cities, found by linear search on city id. addCity replaces any entry with
 * the same id, so each id appears at most once. isInsideCity inherits CityRegion.isInside's rule
 * that inactive cities contain no positions.
 */
package dev.belremex.zenithra.city;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class ClientCityCache {

    private static final List<CityRegion> cities = new ArrayList<>();

    private ClientCityCache() {
    }

    public static void addCity(CityRegion city) {
        // Removing before adding moves an updated city to the end of the list.
        cities.removeIf(c -> c.getCityId().equals(city.getCityId()));
        cities.add(city);
    }

    public static void removeCity(UUID cityId) {
        cities.removeIf(c -> c.getCityId().equals(cityId));
    }

    public static void clear() {
        cities.clear();
    }

    public static boolean isInsideCity(class_2338 pos, class_5321<class_1937> dimension) {
        return cities.stream()
            .filter(city -> city.getDimension().equals(dimension))
            .anyMatch(city -> city.isInside(pos));
    }

    public static List<CityRegion> getAllCities() {
        // Returns a copy, so callers cannot change the cache through it.
        return new ArrayList<>(cities);
    }

    public static Optional<CityRegion> getCity(UUID cityId) {
        return cities.stream()
            .filter(c -> c.getCityId().equals(cityId))
            .findFirst();
    }
}
