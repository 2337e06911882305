/*
 * Carries city actions between client and server. On the server it registers the city payload
 * types and handles five client requests: create a city from connected boundary blocks, add a
 * member, remove a member, change settings, or dissolve. It also sends every city to a player on
 * join. On the client it mirrors cities into ClientCityCache. Each receiver copies its payload
 * fields and hands the work to the server thread with execute. Every request after creation needs
 * the sender to be the owner, and ends by broadcasting the updated city, or a remove payload on
 * dissolve.
 */
package dev.belremex.zenithra.network.city;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.block.cityboundary.CityBoundaryBlockEntity;
import dev.belremex.zenithra.city.BoundaryEdgeDetector;
import dev.belremex.zenithra.city.CityConstants;
import dev.belremex.zenithra.city.CityGraphUtils;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.city.ClientCityCache;
import dev.belremex.zenithra.config.ZenithraConfig;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3222;

public class CityPackets {

    private CityPackets() {
    }

    // ── Server ─────────────────────────────────────────────────────────────────

    public static void registerServer() {
        // Payload types are registered before any receiver. registerClient registers none, so the
        // S2C types registered here must already exist when it runs.
        PayloadTypeRegistry.playS2C().register(CitySyncPayload.TYPE, CitySyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CityRemovePayload.TYPE, CityRemovePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CityCreatePayload.TYPE, CityCreatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CityAddMemberPayload.TYPE, CityAddMemberPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CityRemoveMemberPayload.TYPE, CityRemoveMemberPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CityUpdateSettingsPayload.TYPE, CityUpdateSettingsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CityDissolvePayload.TYPE, CityDissolvePayload.CODEC);

        // Payload fields are read in the receiver, but the world is touched only inside
        // server.execute, on the server thread.
        ServerPlayNetworking.registerGlobalReceiver(CityCreatePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            class_1937 level = player.method_37908();
            class_2338 pos = payload.getBlockPos();
            String cityName = payload.cityName();
            context.server().execute(() -> handleCityCreation(player, level, pos, cityName));
        });

        ServerPlayNetworking.registerGlobalReceiver(CityAddMemberPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // getCityId parses a UUID string. A malformed id makes UUID.fromString throw here, so
            // nothing is queued.
            UUID cityId = payload.getCityId();
            String playerName = payload.playerName();
            context.server().execute(() -> handleAddMember(player, context, cityId, playerName));
        });

        ServerPlayNetworking.registerGlobalReceiver(CityRemoveMemberPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            UUID cityId = payload.getCityId();
            UUID memberId = payload.getMemberId();
            context.server().execute(() -> handleRemoveMember(player, cityId, memberId));
        });

        ServerPlayNetworking.registerGlobalReceiver(CityUpdateSettingsPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            UUID cityId = payload.getCityId();
            boolean pvpEnabled = payload.pvpEnabled();
            boolean hostileMobsAllowed = payload.hostileMobsAllowed();
            boolean explosionProtection = payload.explosionProtection();
            context.server().execute(() -> handleUpdateSettings(player, cityId, pvpEnabled, hostileMobsAllowed, explosionProtection));
        });

        ServerPlayNetworking.registerGlobalReceiver(CityDissolvePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            UUID cityId = payload.getCityId();
            context.server().execute(() -> handleDissolveCity(player, context, cityId));
        });

        // Sends one sync payload per registered city to the joining player. If the city service is
        // not registered yet, the player gets nothing.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            server.execute(() -> {
                if (!CityServiceRegistry.isRegistered()) return;
                for (CityRegion city : CityServiceRegistry.get().getAllCities()) {
                    CitySyncPayload payload = CitySyncPayload.fromCityRegion(city);
                    ServerPlayNetworking.send(player, payload);
                }
            });
        });
    }

    /**
     * Builds a city from the boundary blocks connected to pos. Each check returns early, most with
     * a message, and no block is modified until validation passes. Afterwards every connected
     * block gets the new city id, and only the detected boundary points get node indexes and
     * connections.
     */
    private static void handleCityCreation(class_3222 player,
                                           class_1937 level,
                                           class_2338 pos,
                                           String cityName) {
        // The boundary block must be within the player's block interaction range
        double reach = player.method_55754() + 1.0;
        // reach adds one block of margin and is squared for the comparison. For example, if
        // method_55754 gives 4.5, reach is 5.5 and the limit is 30.25. Out of range returns
        // silently, with no message.
        if (player.method_33571().method_1025(class_243.method_24953(pos)) > reach * reach) return;

        class_2586 be = level.method_8321(pos);
        // A position without a boundary block entity is ignored without a message.
        if (!(be instanceof CityBoundaryBlockEntity blockEntity)) return;

        // A node index other than -1 marks a block already placed in a city loop by the linking
        // step below.
        if (blockEntity.getNodeIndex() != -1) {
            Messages.CITY_BLOCK_ALREADY_BELONGS.send(player);
            return;
        }

        ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
        List<class_2338> reachableBlocks = CityGraphUtils.findReachableBlocks(level, pos, config.city.maxConnectionDistance);

        // A block of an existing city, a boundary node or not, is never taken into a new one.
        for (class_2338 reachablePos : reachableBlocks) {
            if (level.method_8321(reachablePos) instanceof CityBoundaryBlockEntity entity
                    && CityServiceRegistry.get().getCity(entity.getCityId()).isPresent()) {
                Messages.CITY_BLOCK_ALREADY_BELONGS.send(player);
                return;
            }
        }

        // Two counts are checked against MIN_POLYGON_POINTS: first the connected blocks, then the
        // detected boundary, which can hold fewer points than it was given.
        if (reachableBlocks.size() < CityConstants.MIN_POLYGON_POINTS) {
            Messages.CITY_NOT_ENOUGH_BLOCKS.send(player, reachableBlocks.size());
            return;
        }

        List<class_2338> boundaryPoints = BoundaryEdgeDetector.findBoundaryPoints(reachableBlocks);
        if (boundaryPoints.size() < CityConstants.MIN_POLYGON_POINTS) {
            Messages.CITY_BOUNDARY_DETECTION_FAILED.send(player);
            return;
        }

        UUID cityId = UUID.randomUUID();
        // The sender becomes the owner, and that stored value is what validateOwnership compares
        // against later.
        CityRegion city = new CityRegion(cityId, cityName, player.method_5667(), level.method_27983());
        for (class_2338 boundaryPos : boundaryPoints) {
            city.addPoint(boundaryPos);
        }

        // Validated before any block is changed, so a failed check leaves the blocks as they were.
        if (!city.validate()) {
            Messages.CITY_VALIDATION_FAILED.send(player);
            return;
        }

        // Every connected block joins the city with no connections and node index -1. The next
        // loop overwrites these for boundary points only, so interior blocks stay at -1.
        for (class_2338 reachablePos : reachableBlocks) {
            class_2586 reachableBe = level.method_8321(reachablePos);
            if (reachableBe instanceof CityBoundaryBlockEntity entity) {
                entity.setCityId(cityId);
                entity.clearConnections();
                entity.setNodeIndex(-1);
            }
        }

        // Link the boundary points into a closed loop
        for (int i = 0; i < boundaryPoints.size(); i++) {
            class_2338 current = boundaryPoints.get(i);
            // The modulo closes the loop: with 4 points, index 3 links to (3+1)%4 = 0. Each point
            // gets its list position as node index.
            class_2338 next = boundaryPoints.get((i + 1) % boundaryPoints.size());
            class_2586 currentBe = level.method_8321(current);
            if (currentBe instanceof CityBoundaryBlockEntity currentEntity) {
                currentEntity.addConnection(next);
                currentEntity.setNodeIndex(i);
                currentEntity.method_5431();
            }
        }

        // The city is activated and registered only after its blocks are linked, then pushed to
        // every player.
        city.setActive(true);
        CityServiceRegistry.get().registerCity(city);
        sendCityToAllPlayers(player, city);
        Messages.CITY_CREATED.send(player, cityName);
    }

    /**
     * Looks the target up by name with method_14566, and a null result reports the name back to
     * the sender. Like every handler here, it registers the changed city again before broadcasting
     * it.
     */
    private static void handleAddMember(class_3222 player,
                                        ServerPlayNetworking.Context context,
                                        UUID cityId,
                                        String playerName) {
        CityRegion city = getCityOrSendError(player, cityId);
        if (city == null) return;

        if (!validateOwnership(player, city)) {
            Messages.CITY_ONLY_OWNER_ADD_MEMBERS.send(player);
            return;
        }

        class_3222 targetPlayer = context.server().method_3760().method_14566(playerName);
        if (targetPlayer == null) {
            Messages.CITY_PLAYER_NOT_FOUND.send(player, playerName);
            return;
        }

        city.addMember(targetPlayer.method_5667());
        CityServiceRegistry.get().registerCity(city);
        sendCityToAllPlayers(player, city);
        Messages.CITY_PLAYER_ADDED.send(player, playerName);
    }

    private static void handleRemoveMember(class_3222 player,
                                           UUID cityId,
                                           UUID memberId) {
        CityRegion city = getCityOrSendError(player, cityId);
        if (city == null) return;

        if (!validateOwnership(player, city)) {
            Messages.CITY_ONLY_OWNER_REMOVE_MEMBERS.send(player);
            return;
        }

        // memberId is passed to removeMember as sent. The city is then re-registered and
        // broadcast, and the same success message goes out.
        city.removeMember(memberId);
        CityServiceRegistry.get().registerCity(city);
        sendCityToAllPlayers(player, city);
        Messages.CITY_MEMBER_REMOVED.send(player);
    }

    private static void handleUpdateSettings(class_3222 player,
                                             UUID cityId,
                                             boolean pvpEnabled,
                                             boolean hostileMobsAllowed,
                                             boolean explosionProtection) {
        CityRegion city = getCityOrSendError(player, cityId);
        if (city == null) return;

        if (!validateOwnership(player, city)) {
            Messages.CITY_ONLY_OWNER_CHANGE_SETTINGS.send(player);
            return;
        }

        // Only one setting is named in the message: the first that differs, checked in the order
        // pvp, hostile mobs, explosion protection. If pvp and hostile mobs both change, only pvp
        // is reported, yet all three values are applied below.
        class_2561 changedSettingComponent = null;
        class_2561 newStateComponent = null;

        if (city.isPvpEnabled() != pvpEnabled) {
            changedSettingComponent = class_2561.method_43471("setting.zenithra.city.pvp");
            newStateComponent = class_2561.method_43471(pvpEnabled ? "setting.zenithra.state.enabled" : "setting.zenithra.state.disabled");
        } else if (city.isHostileMobsAllowed() != hostileMobsAllowed) {
            changedSettingComponent = class_2561.method_43471("setting.zenithra.city.hostile_mobs");
            newStateComponent = class_2561.method_43471(hostileMobsAllowed ? "setting.zenithra.state.allowed" : "setting.zenithra.state.blocked");
        } else if (city.isExplosionProtectionEnabled() != explosionProtection) {
            changedSettingComponent = class_2561.method_43471("setting.zenithra.city.explosion_protection");
            newStateComponent = class_2561.method_43471(explosionProtection ? "setting.zenithra.state.enabled" : "setting.zenithra.state.disabled");
        }

        // All three flags are written whether they changed or not, so the payload must carry the
        // intended value of every setting.
        city.setPvpEnabled(pvpEnabled);
        city.setHostileMobsAllowed(hostileMobsAllowed);
        city.setExplosionProtectionEnabled(explosionProtection);
        CityServiceRegistry.get().registerCity(city);
        sendCityToAllPlayers(player, city);

        // When nothing differs, the city is still re-registered and broadcast, but no message is
        // sent.
        if (changedSettingComponent != null) {
            Messages.CITY_SETTING_CHANGED.send(player, changedSettingComponent.getString(), newStateComponent.getString());
        }
    }

    /**
     * Walks the blocks connected to the first polygon point, in the city's own dimension, and
     * resets each one to node index -1 with no connections. It then removes the city and tells
     * every player to drop it.
     */
    private static void handleDissolveCity(class_3222 player, ServerPlayNetworking.Context context, UUID cityId) {
        CityRegion city = getCityOrSendError(player, cityId);
        if (city == null) return;

        if (!validateOwnership(player, city)) {
            Messages.CITY_ONLY_OWNER_DISSOLVE.send(player);
            return;
        }

        String cityName = city.getCityName();
        class_1937 level = context.server().method_3847(city.getDimension());
        ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
        List<class_2338> polygonPoints = city.getPolygonPoints();
        // With no polygon points no block is touched, but the city is still removed below.
        if (!polygonPoints.isEmpty()) {
            class_2338 startPos = polygonPoints.getFirst();
            List<class_2338> allCityBlocks = CityGraphUtils.findReachableBlocks(level, startPos, config.city.maxConnectionDistance);
            for (class_2338 pos : allCityBlocks) {
                class_2586 be = level.method_8321(pos);
                if (be instanceof CityBoundaryBlockEntity entity) {
                    // Each block gets its own new random id rather than a shared one.
                    entity.setCityId(UUID.randomUUID());
                    entity.setNodeIndex(-1);
                    entity.clearConnections();
                    entity.method_5431();
                }
            }
        }

        // Removal comes after the block reset. It is broadcast as a CityRemovePayload to each
        // player from method_14571, not only to the owner.
        CityServiceRegistry.get().removeCity(cityId);
        CityRemovePayload removePayload = new CityRemovePayload(cityId.toString());
        for (class_3222 p : context.server().method_3760().method_14571()) {
            ServerPlayNetworking.send(p, removePayload);
        }

        Messages.CITY_DISSOLVED.send(player, cityName);
    }

    /**
     * Returns null, after telling the sender, when the id is not registered. Every handler returns
     * at once on null.
     */
    private static CityRegion getCityOrSendError(class_3222 player, UUID cityId) {
        Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCity(cityId);
        if (cityOpt.isEmpty()) {
            Messages.CITY_NOT_FOUND.send(player);
            return null;
        }
        return cityOpt.get();
    }

    /**
     * Compares the stored owner with the sender's method_5667 value, the same value used as owner
     * at creation. Members who are not the owner fail this check.
     */
    private static boolean validateOwnership(class_3222 player, CityRegion city) {
        return city.getOwner().equals(player.method_5667());
    }

    // ── Client ─────────────────────────────────────────────────────────────────


    public static void registerClient() {
        // Each sync payload is decoded into a whole CityRegion on the client thread and handed to
        // the cache, so every server-side change arrives as a full city.
        ClientPlayNetworking.registerGlobalReceiver(CitySyncPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                CityRegion city = payload.toCityRegion();
                ClientCityCache.addCity(city);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(CityRemovePayload.TYPE, (payload, context) -> {
            // The id travels as a string and is parsed back here. A malformed string makes
            // UUID.fromString throw.
            context.client().execute(() -> ClientCityCache.removeCity(UUID.fromString(payload.cityIdStr())));
        });
    }

    // ── Shared helpers ─────────────────────────────────────────────────────────


    public static void sendCityToAllPlayers(class_3222 anyPlayer, CityRegion city) {
        // The payload is built once and sent to each player. anyPlayer is used only to reach the
        // player list, so any player on the server will do.
        CitySyncPayload payload = CitySyncPayload.fromCityRegion(city);
        for (class_3222 player : anyPlayer.method_51469().method_8503().method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }


    /**
     * Sends one payload per city, in the iteration order of cities, and nothing for an empty
     * iterable. This is the same thing the join handler does.
     */
    public static void sendAllCitiesToPlayer(class_3222 player, Iterable<CityRegion> cities) {
        for (CityRegion city : cities) {
            CitySyncPayload payload = CitySyncPayload.fromCityRegion(city);
            ServerPlayNetworking.send(player, payload);
        }
    }
}
