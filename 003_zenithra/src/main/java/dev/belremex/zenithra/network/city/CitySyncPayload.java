/*
 * Carries one whole city from server to client as six strings, one of them a list of strings.
 * fromCityRegion flattens a CityRegion into text and toCityRegion rebuilds it. The two must agree
 * on the formats: x,y,z per point, and key:value settings pairs joined by commas. A format change
 * on one side needs the same change on the other.
 */
package dev.belremex.zenithra.network.city;

import dev.belremex.zenithra.city.CityRegion;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CitySyncPayload(String cityIdStr, String cityName, String ownerStr,
                              String dimensionStr, List<String> polygonPointsStr, String settingsStr) implements class_8710 {
    public static final class_8710.class_9154<CitySyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_sync"));

    /**
     * Fields are written in this order and read back in the same order into the record
     * constructor.
     */
    public static final class_9139<ByteBuf, CitySyncPayload> CODEC = class_9139.method_58025(
        class_9135.field_48554, CitySyncPayload::cityIdStr,
        class_9135.field_48554, CitySyncPayload::cityName,
        class_9135.field_48554, CitySyncPayload::ownerStr,
        class_9135.field_48554, CitySyncPayload::dimensionStr,
        class_9135.field_48554.method_56433(class_9135.method_56363()), CitySyncPayload::polygonPointsStr,
        class_9135.field_48554, CitySyncPayload::settingsStr,
        CitySyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static CitySyncPayload fromCityRegion(CityRegion city) {
        List<String> pointsStr = new ArrayList<>();
        for (class_2338 pos : city.getPolygonPoints()) {
            // Each point becomes its three coordinates joined by commas, such as "10,64,-3", which
            // toCityRegion reads back as three ints.
            pointsStr.add(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
        }
        // Builds a string such as active:1,pvp:0,mobs:1,explosion:1,members:a;b, with flags as 1
        // or 0 and member UUIDs joined by semicolons. The reader splits on commas first, so
        // members must stay free of commas.
        StringBuilder settingsBuilder = new StringBuilder();
        settingsBuilder.append("active:").append(city.isActive() ? "1" : "0");
        settingsBuilder.append(",pvp:").append(city.isPvpEnabled() ? "1" : "0");
        settingsBuilder.append(",mobs:").append(city.isHostileMobsAllowed() ? "1" : "0");
        settingsBuilder.append(",explosion:").append(city.isExplosionProtectionEnabled() ? "1" : "0");
        settingsBuilder.append(",members:");
        // Members are copied into a list so they can be indexed for the separators. Their order
        // follows getMembers.
        List<UUID> members = new ArrayList<>(city.getMembers());
        for (int i = 0; i < members.size(); i++) {
            if (i > 0) settingsBuilder.append(";");
            settingsBuilder.append(members.get(i).toString());
        }
        return new CitySyncPayload(
            city.getCityId().toString(),
            city.getCityName(),
            city.getOwner().toString(),
            city.getDimension().method_29177().toString(),
            pointsStr,
            settingsBuilder.toString()
        );
    }

    public CityRegion toCityRegion() {
        UUID cityId = UUID.fromString(cityIdStr);
        UUID owner = UUID.fromString(ownerStr);
        // The dimension is rebuilt with method_29179 from the identifier string that
        // fromCityRegion wrote.
        class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimensionStr));
        CityRegion city = new CityRegion(cityId, cityName, owner, dimension);

        // Keys may come in any order and unknown keys are skipped. A flag is true only for the
        // exact value 1. Keys missing from the string leave the new CityRegion as constructed.
        if (settingsStr != null && !settingsStr.isEmpty()) {
            String[] settings = settingsStr.split(",");
            for (String setting : settings) {
                // A limit of 2 splits only at the first colon. With no members the pair is
                // "members:", which gives an empty value and adds nobody.
                String[] parts = setting.split(":", 2);
                if (parts.length == 2) {
                    String key = parts[0];
                    String value = parts[1];
                    switch (key) {
                        case "active" -> city.setActive("1".equals(value));
                        case "pvp" -> city.setPvpEnabled("1".equals(value));
                        case "mobs" -> city.setHostileMobsAllowed("1".equals(value));
                        case "explosion" -> city.setExplosionProtectionEnabled("1".equals(value));
                        case "members" -> {
                            if (!value.isEmpty()) {
                                String[] memberUuids = value.split(";");
                                for (String memberUuid : memberUuids) {
                                    // A member string that is not a UUID is skipped instead of
                                    // failing the whole city.
                                    try {
                                        city.addMember(UUID.fromString(memberUuid));
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                }
                            }
                        }
                        default -> {
                        }
                    }
                }
            }
        }

        // Point strings without exactly three parts are skipped. A part that is not an integer
        // makes Integer.parseInt throw NumberFormatException.
        for (String pointStr : polygonPointsStr) {
            String[] parts = pointStr.split(",");
            if (parts.length == 3) {
                int x = Integer.parseInt(parts[0]);
                int y = Integer.parseInt(parts[1]);
                int z = Integer.parseInt(parts[2]);
                city.addPoint(new class_2338(x, y, z));
            }
        }
        return city;
    }
}
