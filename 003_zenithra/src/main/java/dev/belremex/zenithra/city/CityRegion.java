/*
 * Holds one city: its id, owner, dimension, an ordered list of polygon corners, a member set,
 * three rule flags and per-player visit histories. A new city is inactive. validate activates it
 * once it has at least three points, and until then isInside returns false; after that, isInside
 * tests the position with PolygonUtils. getPolygonPoints and getMembers return copies, while the
 * history map is handed out and replaced by reference.
 */
package dev.belremex.zenithra.city;

import dev.belremex.zenithra.util.PolygonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

public class CityRegion {

    private final UUID cityId;
    private String cityName;
    /**
     * Order matters here: each entry and the next one, plus the last and the first, form the edges
     * that are tested and drawn.
     */
    private final List<class_2338> polygonPoints;
    private final UUID owner;
    private final class_5321<class_1937> dimension;
    private boolean isActive;

    // Membership and PvP
    private final Set<UUID> members;
    private boolean pvpEnabled;

    // Hostile mob spawning
    private boolean hostileMobsAllowed;

    // Explosion protection
    private boolean explosionProtection;

    // Visit history per player
    private Map<UUID, PlayerCityHistory> playerHistories = new HashMap<>();

    public CityRegion(UUID cityId, String cityName, UUID owner, class_5321<class_1937> dimension) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.owner = owner;
        this.dimension = dimension;
        this.polygonPoints = new ArrayList<>();
        this.isActive = false;
        this.members = new HashSet<>();
        this.pvpEnabled = false;
        this.hostileMobsAllowed = true;
        this.explosionProtection = false;
    }

    public boolean isInside(class_2338 pos) {
        if (!isActive || polygonPoints.size() < CityConstants.MIN_POLYGON_POINTS) return false;
        return PolygonUtils.isPointInPolygon(pos, polygonPoints);
    }

    public void addPoint(class_2338 pos) {
        // contains is a linear scan, so each corner appears once and building n points costs on
        // the order of n squared comparisons.
        if (!polygonPoints.contains(pos)) {
            polygonPoints.add(pos);
        }
    }

    public void removePoint(class_2338 pos) {
        // Removes the first equal entry. isActive stays as it is even if the city drops below
        // three points, but isInside then returns false.
        polygonPoints.remove(pos);
    }

    /**
     * validate never deactivates a city. With fewer than three points it returns false and keeps
     * the current isActive.
     */
    public boolean validate() {
        if (polygonPoints.size() < CityConstants.MIN_POLYGON_POINTS) return false;
        this.isActive = true;
        return true;
    }

    public UUID getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<class_2338> getPolygonPoints() {
        return new ArrayList<>(polygonPoints);
    }

    /**
     * Unlike addPoint, this replaces the list as given, duplicates included.
     */
    public void setPolygonPoints(List<class_2338> points) {
        polygonPoints.clear();
        polygonPoints.addAll(points);
    }

    public UUID getOwner() {
        return owner;
    }

    public boolean isOwner(class_1657 player) {
        // A null player is never the owner.
        return player != null && owner.equals(player.method_5667());
    }

    public class_5321<class_1937> getDimension() {
        return dimension;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public class_2338 getCenter() {
        // An empty city returns the constant class_2338.field_10980.
        if (polygonPoints.isEmpty()) return class_2338.field_10980;
        int sumX = 0, sumY = 0, sumZ = 0;
        for (class_2338 pos : polygonPoints) {
            sumX += pos.method_10263();
            sumY += pos.method_10264();
            sumZ += pos.method_10260();
        }
        // Integer division truncates toward zero. x values 0 and 3 sum to 3, and 3 / 2 gives 1;
        // values -3 and 0 give -3 / 2 = -1.
        return new class_2338(
                sumX / polygonPoints.size(),
                sumY / polygonPoints.size(),
                sumZ / polygonPoints.size()
        );
    }

    public Set<UUID> getMembers() {
        return new HashSet<>(members);
    }

    public void addMember(UUID playerId) {
        members.add(playerId);
    }

    public void removeMember(UUID playerId) {
        members.remove(playerId);
    }

    public Map<UUID, PlayerCityHistory> getAllPlayerHistories() {
        return playerHistories;
    }

    public void setPlayerHistory(Map<UUID, PlayerCityHistory> histories) {
        this.playerHistories = histories;
    }

    public boolean isMember(UUID playerId) {
        // The owner counts as a member without being in members, so getMembers leaves the owner
        // out unless it was added explicitly.
        return owner.equals(playerId) || members.contains(playerId);
    }

    public boolean isPvpEnabled() {
        return pvpEnabled;
    }

    public void setPvpEnabled(boolean enabled) {
        this.pvpEnabled = enabled;
    }

    public boolean isHostileMobsAllowed() {
        return hostileMobsAllowed;
    }

    public void setHostileMobsAllowed(boolean allowed) {
        this.hostileMobsAllowed = allowed;
    }

    public boolean isExplosionProtectionEnabled() {
        return explosionProtection;
    }

    public void setExplosionProtectionEnabled(boolean enabled) {
        this.explosionProtection = enabled;
    }

    @Override
    public String toString() {
        return String.format("CityRegion{name='%s', id=%s, points=%d, active=%s}",
                cityName, cityId, polygonPoints.size(), isActive);
    }
}
