/*
 * Holds every city in a map keyed by city id and persists them to one pretty-printed JSON file in
 * the world's data folder. tick drives player proximity tracking and particle borders. initialize
 * must come first, since it stores the server; until then save, load and tick return at once, so
 * cities registered earlier live only in memory. Each registerCity, and each removeCity that finds
 * its city, rewrites the whole file. clear writes the file one last time before emptying the map
 * and the tracker. getCityAt and getCityByName return the first match in map iteration order, so
 * overlapping regions or names that differ only in case are resolved arbitrarily.
 */
package dev.belremex.zenithra.city;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.belremex.zenithra.ZenithraMod;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class CityBoundaryManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Server-side: All cities from all players (source of truth)
    private final ConcurrentHashMap<UUID, CityRegion> cities = new ConcurrentHashMap<>();

    /**
     * The tracker gets this manager on each update so it can query cities through it; clear()
     * resets it together with the map.
     */
    private final PlayerCityTracker playerTracker = new PlayerCityTracker();
    /**
     * Stays null until initialize; save, load and tick check it first.
     */
    private MinecraftServer server;

    public void registerCity(CityRegion city) {
        // A city with an existing id replaces the old entry. The save runs on the calling thread
        // and rewrites every city, not just this one.
        cities.put(city.getCityId(), city);
        save();
    }

    public void removeCity(UUID cityId) {
        // Removing an id that is not present writes nothing.
        CityRegion removed = cities.remove(cityId);
        if (removed != null) {
            save();
        }
    }

    public Optional<CityRegion> getCity(UUID cityId) {
        return Optional.ofNullable(cities.get(cityId));
    }

    public Optional<CityRegion> getCityByName(String name) {
        return cities.values().stream()
            .filter(city -> city.getCityName().equalsIgnoreCase(name))
            .findFirst();
    }

    public List<CityRegion> getAllCities() {
        // Returns a snapshot, so callers can iterate while cities are registered or removed.
        return new ArrayList<>(cities.values());
    }

    public Optional<CityRegion> getCityAt(class_2338 pos, class_5321<class_1937> dimension) {
        // The dimension filter runs first, so isInside is only evaluated for cities in the same
        // dimension. isInside itself rejects inactive cities and cities with fewer than three
        // points.
        return cities.values().stream()
            .filter(city -> city.getDimension().equals(dimension))
            .filter(city -> city.isInside(pos))
            .findFirst();
    }

    public boolean isInsideCity(class_2338 pos, class_5321<class_1937> dimension) {
        return getCityAt(pos, dimension).isPresent();
    }

    public void initialize(MinecraftServer server) {
        this.server = server;
        // load adds to the map without clearing it, so a saved city replaces any already
        // registered city with the same id.
        load();
    }

    public void clear() {
        // The save must run before cities.clear(); in the other order it would overwrite the file
        // with an empty city list.
        save();
        cities.clear();
        playerTracker.clear();
    }

    public void tick() {
        if (server == null) return;
        // Both schedules come from this one counter. Tracking runs on multiples of 10 and
        // particles on multiples of DEFAULT_PARTICLE_TICK_INTERVAL (20), so on ticks 0, 20 and 40
        // both run in the same tick.
        int tickCount = server.method_3780();

        // Update player proximity tracking (every 10 ticks)
        if (tickCount % 10 == 0) {
            for (class_3222 player : server.method_3760().method_14571()) {
                playerTracker.updatePlayer(player, this);
            }
        }

        // Render particle borders (every second)
        if (CityParticleRenderer.shouldRenderThisTick(tickCount)) {
            for (class_3222 player : server.method_3760().method_14571()) {
                CityParticleRenderer.renderForPlayer(player, this);
            }
        }
    }

    private void save() {
        if (server == null) return;

        Path worldDir = server.method_27050(class_5218.field_24188);
        Path dataDir = worldDir.resolve("data");

        try {
            Files.createDirectories(dataDir);
        } catch (IOException e) {
            ZenithraMod.LOG.error("Zenithra | Failed to create data directory", e);
            return;
        }

        // Files.newBufferedWriter with no options creates the file or truncates it, so each save
        // replaces the previous content entirely.
        Path saveFile = dataDir.resolve("zenithra_cities.json");

        try (BufferedWriter writer = Files.newBufferedWriter(saveFile)) {
            JsonObject root = new JsonObject();
            JsonArray citiesArray = new JsonArray();

            for (CityRegion city : cities.values()) {
                JsonObject cityObj = new JsonObject();
                cityObj.addProperty("cityId", city.getCityId().toString());
                cityObj.addProperty("cityName", city.getCityName());
                cityObj.addProperty("owner", city.getOwner().toString());
                // The dimension is stored as the text of method_29177(), which load turns back
                // into a key through class_2960.method_60654.
                cityObj.addProperty("dimension", city.getDimension().method_29177().toString());
                cityObj.addProperty("isActive", city.isActive());
                cityObj.addProperty("pvpEnabled", city.isPvpEnabled());
                cityObj.addProperty("hostileMobsAllowed", city.isHostileMobsAllowed());
                cityObj.addProperty("explosionProtection", city.isExplosionProtectionEnabled());

                JsonArray pointsArray = new JsonArray();
                // Points are written in list order, and load replays them through addPoint in the
                // same order, so the polygon's edge order survives a restart.
                for (class_2338 pos : city.getPolygonPoints()) {
                    JsonObject posObj = new JsonObject();
                    posObj.addProperty("x", pos.method_10263());
                    posObj.addProperty("y", pos.method_10264());
                    posObj.addProperty("z", pos.method_10260());
                    pointsArray.add(posObj);
                }
                cityObj.add("polygonPoints", pointsArray);

                JsonArray membersArray = new JsonArray();
                for (UUID memberId : city.getMembers()) {
                    membersArray.add(memberId.toString());
                }
                cityObj.add("members", membersArray);

                citiesArray.add(cityObj);
            }

            root.add("cities", citiesArray);
            GSON.toJson(root, writer);

            ZenithraMod.LOG.debug("Zenithra | Saved {} cities to disk", cities.size());

        } catch (IOException e) {
            ZenithraMod.LOG.error("Zenithra | Failed to save cities", e);
        }
    }

    private void load() {
        if (server == null) return;

        Path worldDir = server.method_27050(class_5218.field_24188);
        Path saveFile = worldDir.resolve("data").resolve("zenithra_cities.json");

        // A world with no save file starts with no cities and logs nothing.
        if (!Files.exists(saveFile)) return;

        try (BufferedReader reader = Files.newBufferedReader(saveFile)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            // Fields read with get(...) must exist; a missing one, bad UUID or dimension text, or an
            // empty or cut-off file throws an unchecked error, logged below: the cities already read
            // stay in the map and the server starts.
            JsonArray citiesArray = root.getAsJsonArray("cities");

            for (int i = 0; i < citiesArray.size(); i++) {
                JsonObject cityObj = citiesArray.get(i).getAsJsonObject();

                UUID cityId = UUID.fromString(cityObj.get("cityId").getAsString());
                String cityName = cityObj.get("cityName").getAsString();
                UUID owner = UUID.fromString(cityObj.get("owner").getAsString());
                String dimensionStr = cityObj.get("dimension").getAsString();
                boolean isActive = cityObj.get("isActive").getAsBoolean();
                boolean pvpEnabled = cityObj.get("pvpEnabled").getAsBoolean();

                // Load hostile mob setting (defaults to true when missing)
                boolean hostileMobsAllowed = !cityObj.has("hostileMobsAllowed") ||
                                             cityObj.get("hostileMobsAllowed").getAsBoolean();

                // Load explosion protection (defaults to false when missing)
                boolean explosionProtection = cityObj.has("explosionProtection") &&
                                             cityObj.get("explosionProtection").getAsBoolean();

                // Rebuilds the dimension key from the saved text under registry
                // class_7924.field_41223, which save's method_29177() text round-trips into.
                class_5321<class_1937> dimension = class_5321.method_29179(
                    class_7924.field_41223,
                    class_2960.method_60654(dimensionStr)
                );

                // The constructor makes the city inactive. setActive then restores the saved flag
                // without calling validate, so a city saved as active with fewer than three points
                // stays active, but isInside still rejects it.
                CityRegion city = new CityRegion(cityId, cityName, owner, dimension);
                city.setActive(isActive);
                city.setPvpEnabled(pvpEnabled);
                city.setHostileMobsAllowed(hostileMobsAllowed);
                city.setExplosionProtectionEnabled(explosionProtection);

                JsonArray pointsArray = cityObj.getAsJsonArray("polygonPoints");
                for (int j = 0; j < pointsArray.size(); j++) {
                    JsonObject posObj = pointsArray.get(j).getAsJsonObject();
                    class_2338 pos = new class_2338(
                        posObj.get("x").getAsInt(),
                        posObj.get("y").getAsInt(),
                        posObj.get("z").getAsInt()
                    );
                    // addPoint drops repeated positions, so duplicate points in the file collapse
                    // to their first occurrence.
                    city.addPoint(pos);
                }

                JsonArray membersArray = cityObj.getAsJsonArray("members");
                for (int j = 0; j < membersArray.size(); j++) {
                    // This try covers only one member entry, so a malformed UUID string drops that
                    // member and loading continues.
                    try {
                        UUID memberId = UUID.fromString(membersArray.get(j).getAsString());
                        city.addMember(memberId);
                    } catch (IllegalArgumentException ignored) {
                        // Skip malformed member ids
                    }
                }

                // A city enters the map only after all its fields are parsed, so a city whose read
                // fails part-way leaves no partial entry.
                cities.put(cityId, city);
            }

            ZenithraMod.LOG.debug("Loaded {} cities from disk", cities.size());

        } catch (IOException | RuntimeException e) {
            ZenithraMod.LOG.error("Failed to load cities", e);
        }
    }
}
