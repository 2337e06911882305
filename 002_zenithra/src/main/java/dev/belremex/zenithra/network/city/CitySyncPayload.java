/*
 * Carries one city between sides as six strings: id, name, owner, dimension, polygon point strings
 * and a packed settings string. fromCityRegion flattens a CityRegion into these strings, CODEC
 * writes and reads them in declaration order, and toCityRegion rebuilds a CityRegion from them.
 * While rebuilding, toCityRegion also writes any player names it finds into ClientPlayerNameCache.
 * The settings string holds comma-separated key:value pairs followed by a ||HISTORY|| section of
 * per-player visit lists, so the writer and the reader must agree on that layout.
 */
package dev.belremex.zenithra.network.city;

import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityVisitEntry;
import dev.belremex.zenithra.city.PlayerCityHistory;
import dev.belremex.zenithra.util.ClientPlayerNameCache;
import dev.belremex.zenithra.util.ServerPlayerNameUtil;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public record CitySyncPayload(
        String cityIdStr,
        String cityName,
        String ownerStr,
        String dimensionStr,
        List<String> polygonPointsStr,
        String settingsStr
) implements class_8710 {
    /**
     * The identifier zenithra:city_sync ties this record to its CODEC, and method_56479 hands it
     * out.
     */
    public static final class_8710.class_9154<CitySyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("zenithra", "city_sync"));
    /**
     * Writes the six components in declaration order and reads them back in that same order into
     * the canonical constructor, so reordering these accessor pairs or the record components
     * changes the wire format. Every component uses field_48554, and the point list wraps it with
     * method_56433.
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

    /**
     * Server may be null, in which case the playerNames pair is left out and toCityRegion makes no
     * ClientPlayerNameCache calls for this city.
     */
    public static CitySyncPayload fromCityRegion(CityRegion city, MinecraftServer server) {
        List<String> pointsStr = new ArrayList<>();
        for (class_2338 pos : city.getPolygonPoints()) {
            // Each point becomes three comma-joined coordinates, e.g. 10,64,-5, which toCityRegion
            // splits back into x, y and z in that order.
            pointsStr.add(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
        }

        StringBuilder settingsBuilder = new StringBuilder();
        // Flags are written as 1 or 0 and read back by comparing with "1", so any other value
        // decodes as false.
        settingsBuilder.append("active:").append(city.isActive() ? "1" : "0");
        settingsBuilder.append(",pvp:").append(city.isPvpEnabled() ? "1" : "0");
        settingsBuilder.append(",mobs:").append(city.isHostileMobsAllowed() ? "1" : "0");
        settingsBuilder.append(",explosion:").append(city.isExplosionProtectionEnabled() ? "1" : "0");

        settingsBuilder.append(",members:");
        // The members are copied into a list so the UUIDs here and the names below are written in
        // the same order; the reader pairs names with members by that position.
        List<UUID> members = new ArrayList<>(city.getMembers());
        for (int i = 0; i < members.size(); i++) {
            if (i > 0) settingsBuilder.append(";");
            settingsBuilder.append(members.get(i).toString());
        }

        // Add owner and member names (only if server is available)
        if (server != null) {
            // The value is the owner name, then ':' and the ';'-joined member names, e.g.
            // playerNames:ownerName:nameA;nameB; the reader splits the pair only at its first ':'
            // so the value keeps its inner ':'.
            settingsBuilder.append(",playerNames:");
            String ownerName = ServerPlayerNameUtil.getPlayerName(city.getOwner(), server);
            settingsBuilder.append(ownerName);
            if (!members.isEmpty()) {
                settingsBuilder.append(":");
                for (int i = 0; i < members.size(); i++) {
                    if (i > 0) settingsBuilder.append(";");
                    String memberName = ServerPlayerNameUtil.getPlayerName(members.get(i), server);
                    settingsBuilder.append(memberName);
                }
            }
        }

        // Serialize player city history
        settingsBuilder.append("||HISTORY||");
        // Players whose history has no entries are skipped, and '|' goes only between written
        // players, giving e.g. uuidA:1000,1;2000,0|uuidB:3000,1.
        Map<UUID, PlayerCityHistory> allHistories = city.getAllPlayerHistories();
        boolean firstPlayer = true;
        for (Map.Entry<UUID, PlayerCityHistory> entry : allHistories.entrySet()) {
            PlayerCityHistory history = entry.getValue();
            if (!history.hasEntries()) continue;
            if (!firstPlayer) settingsBuilder.append("|");
            firstPlayer = false;

            settingsBuilder.append(entry.getKey().toString()).append(":");
            boolean firstEntry = true;
            for (CityVisitEntry visitEntry : history.getEntries()) {
                if (!firstEntry) settingsBuilder.append(";");
                firstEntry = false;
                // Each visit is its timestamp and a flag, with 1 when isEntry is true and 0
                // otherwise.
                settingsBuilder.append(visitEntry.getTimestamp()).append(",").append(visitEntry.isEntry() ? "1" : "0");
            }
        }

        // The dimension goes out as the string form of its method_29177 value, which toCityRegion
        // turns back into a key through method_60654.
        return new CitySyncPayload(
                city.getCityId().toString(),
                city.getCityName(),
                city.getOwner().toString(),
                city.getDimension().method_29177().toString(),
                pointsStr,
                settingsBuilder.toString()
        );
    }

    // Variant without a server; player names are omitted
    public static CitySyncPayload fromCityRegion(CityRegion city) {
        return fromCityRegion(city, null);
    }

    /**
     * Builds the city from its ids and dimension first, then applies flags, members, names and
     * history from settingsStr, and adds polygon points last. An invalid city id or owner throws
     * out of this method. A point part that is not a number also throws. Bad member UUIDs and bad
     * history records are skipped instead.
     */
    public CityRegion toCityRegion() {
        UUID cityId = UUID.fromString(cityIdStr);
        UUID owner = UUID.fromString(ownerStr);
        class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimensionStr));

        CityRegion city = new CityRegion(cityId, cityName, owner, dimension);

        // Parse settings including history
        if (settingsStr != null && !settingsStr.isEmpty()) {
            String historyData = null;

            // Split settings and history section
            String settingsToParse = settingsStr;
            // The history section is cut off before the split on ',' because its visit entries
            // contain commas of their own.
            int historyIndex = settingsStr.indexOf("||HISTORY||");
            if (historyIndex >= 0) {
                historyData = settingsStr.substring(historyIndex + "||HISTORY||".length());
                settingsToParse = settingsStr.substring(0, historyIndex);
            }

            // Parse regular settings
            String[] settings = settingsToParse.split(",");
            for (String setting : settings) {
                // Splitting only at the first ':' keeps the playerNames value whole. Pieces
                // without a ':' and keys not listed below are ignored.
                String[] parts = setting.split(":", 2);
                if (parts.length == 2) {
                    String key = parts[0];
                    String value = parts[1];

                    switch (key) {
                        case "active":
                            city.setActive("1".equals(value));
                            break;
                        case "pvp":
                            city.setPvpEnabled("1".equals(value));
                            break;
                        case "mobs":
                            city.setHostileMobsAllowed("1".equals(value));
                            break;
                        case "explosion":
                            city.setExplosionProtectionEnabled("1".equals(value));
                            break;
                        case "members":
                            // An empty value is what the writer produces for a city without
                            // members, and it adds nothing.
                            if (!value.isEmpty()) {
                                String[] memberUuids = value.split(";");
                                for (String memberUuid : memberUuids) {
                                    try {
                                        city.addMember(UUID.fromString(memberUuid));
                                    } catch (IllegalArgumentException e) {
                                        // Ignore invalid UUIDs
                                    }
                                }
                            }
                            break;
                        case "playerNames":
                            String[] nameParts = value.split(":", 2);
                            if (nameParts.length > 0) {
                                // Parse owner name and apply immediately
                                String ownerName = nameParts[0];
                                ClientPlayerNameCache.setName(owner, ownerName);

                                // Parse member names if present and apply immediately
                                if (nameParts.length == 2 && !nameParts[1].isEmpty()) {
                                    String[] memberNames = nameParts[1].split(";");
                                    // The members key comes before playerNames in the sender's
                                    // string, so members are already added here. Names are matched
                                    // to members by position, and the loop stops at the shorter of
                                    // the two lists.
                                    List<UUID> members = new ArrayList<>(city.getMembers());
                                    for (int i = 0; i < memberNames.length && i < members.size(); i++) {
                                        ClientPlayerNameCache.setName(members.get(i), memberNames[i]);
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            // Parse history data if present
            if (historyData != null && !historyData.isEmpty()) {
                HashMap<UUID, PlayerCityHistory> historyMap = new HashMap<>();
                // The '|' is escaped because split takes a regular expression.
                String[] players = historyData.split("\\|");
                for (String playerData : players) {
                    if (playerData.isEmpty()) continue;
                    String[] playerParts = playerData.split(":", 2);
                    if (playerParts.length != 2) continue;
                    try {
                        UUID playerId = UUID.fromString(playerParts[0]);
                        PlayerCityHistory history = new PlayerCityHistory(playerId);
                        String[] entries = playerParts[1].split(";");
                        // Add entries in reverse order
                        for (int i = entries.length - 1; i >= 0; i--) {
                            String entryStr = entries[i];
                            if (entryStr.isEmpty()) continue;
                            String[] entryParts = entryStr.split(",");
                            if (entryParts.length == 2) {
                                // A bad timestamp throws NumberFormatException, which the
                                // IllegalArgumentException catch below also handles. That drops
                                // this player's whole history, and entries without exactly two
                                // parts are skipped one by one.
                                long timestamp = Long.parseLong(entryParts[0]);
                                boolean isEntry = "1".equals(entryParts[1]);
                                history.addEntry(timestamp, isEntry, 0);
                            }
                        }
                        historyMap.put(playerId, history);
                    } catch (IllegalArgumentException e) {
                        // Ignore invalid UUIDs and numbers
                    }
                }
                // The parsed map replaces the city's histories only when a non-empty history
                // section was present.
                city.setPlayerHistory(historyMap);
            }
        }

        // Points are added in list order, so the polygon keeps the sender's vertex order; strings
        // without exactly three parts are skipped.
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

    /**
     * Reports TYPE as this payload's type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
