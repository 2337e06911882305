package dev.belremex.zenithra.network.city;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.block.cityboundary.CityBoundaryBlockEntity;
import dev.belremex.zenithra.city.BoundaryEdgeDetector;
import dev.belremex.zenithra.city.CityConstants;
import dev.belremex.zenithra.city.CityGraphUtils;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.city.ClientCityCache;
import dev.belremex.zenithra.config.ConfigCache;

import java.util.List;
import java.util.UUID;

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

/**
 * Network packet registration and handling for city synchronization.
 *
 * <p>
 * Provides centralized registration of all city management payloads on both
 * client and server sides.
 * Handles city creation, deletion, and real-time synchronization to clients.
 */
public class CityPackets {

  /**
   * Private constructor to prevent instantiation.
   */
  private CityPackets() {
    // Utility class
  }

  /**
   * Registers server-side packet receivers and payload types.
   */
  public static void registerServer() {
    // Register S2C and C2S payload types
    PayloadTypeRegistry.playS2C().register(
        CitySyncPayload.TYPE,
        CitySyncPayload.CODEC);
    // Every payload type must be registered before its receiver, and on both client and server, or
    // sending fails.
    PayloadTypeRegistry.playS2C().register(
        CityRemovePayload.TYPE,
        CityRemovePayload.CODEC);
    PayloadTypeRegistry.playC2S().register(
        CityCreatePayload.TYPE,
        CityCreatePayload.CODEC);
    PayloadTypeRegistry.playC2S().register(
        CityAddMemberPayload.TYPE,
        CityAddMemberPayload.CODEC);
    PayloadTypeRegistry.playC2S().register(
        CityRemoveMemberPayload.TYPE,
        CityRemoveMemberPayload.CODEC);
    PayloadTypeRegistry.playC2S().register(
        CityUpdateSettingsPayload.TYPE,
        CityUpdateSettingsPayload.CODEC);
    PayloadTypeRegistry.playC2S().register(
        CityDissolvePayload.TYPE,
        CityDissolvePayload.CODEC);
    PayloadTypeRegistry.playC2S().register(
        CityRequestSyncPayload.TYPE,
        CityRequestSyncPayload.CODEC);

    // Handle city creation
    ServerPlayNetworking.registerGlobalReceiver(
        CityCreatePayload.TYPE,
        (payload, context) -> {
          // Packet values are copied out on the network thread; the work itself runs on the server
          // thread via execute.
          class_3222 player = context.player();
          class_1937 level = player.method_37908();
          class_2338 pos = payload.getBlockPos();
          String cityName = payload.cityName();

          context.server().execute(() -> {
            CityPackets.handleCityCreation(player, level, pos, cityName);
          });
        });

    // Handle adding member to city
    ServerPlayNetworking.registerGlobalReceiver(
        CityAddMemberPayload.TYPE,
        (payload, context) -> {
          class_3222 player = context.player();
          UUID cityId = payload.getCityId();
          String playerName = payload.playerName();

          context.server().execute(() -> {
            CityPackets.handleAddMember(player, context, cityId, playerName);
          });
        });

    // Handle removing member from city
    ServerPlayNetworking.registerGlobalReceiver(
        CityRemoveMemberPayload.TYPE,
        (payload, context) -> {
          class_3222 player = context.player();
          UUID cityId = payload.getCityId();
          UUID memberId = payload.getMemberId();

          context.server().execute(() -> {
            CityPackets.handleRemoveMember(player, cityId, memberId);
          });
        });

    // Handle updating city settings
    ServerPlayNetworking.registerGlobalReceiver(
        CityUpdateSettingsPayload.TYPE,
        (payload, context) -> {
          class_3222 player = context.player();
          UUID cityId = payload.getCityId();
          boolean pvpEnabled = payload.pvpEnabled();
          boolean hostileMobsAllowed = payload.hostileMobsAllowed();
          boolean explosionProtection = payload.explosionProtection();

          context.server().execute(() -> {
            CityPackets.handleUpdateSettings(player, cityId, pvpEnabled, hostileMobsAllowed, explosionProtection);
          });
        });

    // Handle dissolving city
    ServerPlayNetworking.registerGlobalReceiver(
        CityDissolvePayload.TYPE,
        (payload, context) -> {
          class_3222 player = context.player();
          UUID cityId = payload.getCityId();

          context.server().execute(() -> {
            CityPackets.handleDissolveCity(player, context, cityId);
          });
        });

    // Handle city sync request (client requesting latest data)
    ServerPlayNetworking.registerGlobalReceiver(
        CityRequestSyncPayload.TYPE,
        (payload, context) -> {
          class_3222 player = context.player();
          UUID cityId = payload.getCityId();

          context.server().execute(() -> {
            CityPackets.handleRequestSync(player, cityId);
          });
        });

    // Send all existing cities to players when they join
    ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
      class_3222 player = handler.method_32311();

      // Use server.execute() to schedule on main server thread
      server.execute(() -> {
        // Guard: Check if CityServiceRegistry is initialized
        if (!CityServiceRegistry.isRegistered()) {
          return; // Silently skip
        }

        // Send all existing cities to this player
        for (CityRegion city : CityServiceRegistry.get().getAllCities()) {
          CitySyncPayload payload = CitySyncPayload.fromCityRegion(city, player.method_5682());
          ServerPlayNetworking.send(player, payload);
        }
      });
    });
  }

  /**
   * Handles city creation: detects boundary, creates city, connects nodes.
   */
  private static void handleCityCreation(class_3222 player, class_1937 level, class_2338 pos, String cityName) {
    // The boundary block must be within the player's block interaction range
    double reach = player.method_55754() + 1.0;
    // Compares squared distance from the eye to the block centre against reach squared to avoid a
    // square root; a reach of 4.5 allows 5.5 blocks, about 30.25 squared.
    if (player.method_33571().method_1025(class_243.method_24953(pos)) > reach * reach) {
      return;
    }

    class_2586 be = level.method_8321(pos);
    if (!(be instanceof CityBoundaryBlockEntity blockEntity)) {
      return;
    }

    // Check if block already belongs to a city
    if (blockEntity.getNodeIndex() != -1) {
      Messages.CITY_BLOCK_ALREADY_BELONGS.send(player);
      return;
    }

    // Find all connected blocks via flood fill
    List<class_2338> reachableBlocks = CityGraphUtils.findReachableBlocks(
        level,
        pos,
        ConfigCache.getCityConfig().maxConnectionDistance);

    // A block of an existing city, a boundary node or not, is never taken into a new one.
    for (class_2338 reachablePos : reachableBlocks) {
      if (level.method_8321(reachablePos) instanceof CityBoundaryBlockEntity entity
          && CityServiceRegistry.get().getCity(entity.getCityId()).isPresent()) {
        Messages.CITY_BLOCK_ALREADY_BELONGS.send(player);
        return;
      }
    }

    // Fewer than three blocks cannot form a polygon.
    if (reachableBlocks.size() < CityConstants.MIN_POLYGON_POINTS) {
      Messages.CITY_NOT_ENOUGH_BLOCKS.send(player, reachableBlocks.size());
      return;
    }

    // Detect boundary polygon
    List<class_2338> boundaryPoints = BoundaryEdgeDetector.findBoundaryPoints(reachableBlocks);

    if (boundaryPoints.size() < CityConstants.MIN_POLYGON_POINTS) {
      Messages.CITY_BOUNDARY_DETECTION_FAILED.send(player);
      return;
    }

    // Create city
    UUID cityId = UUID.randomUUID();

    // Create CityRegion
    CityRegion city = new CityRegion(cityId, cityName,
        player.method_5667(), level.method_27983());
    for (class_2338 boundaryPos : boundaryPoints) {
      city.addPoint(boundaryPos);
    }

    // Validated before any block is changed, so a failed check leaves the blocks as they were.
    if (!city.validate()) {
      Messages.CITY_VALIDATION_FAILED.send(player);
      return;
    }

    // Clear existing connections to prevent duplicates
    for (class_2338 reachablePos : reachableBlocks) {
      // All reachable blocks are tagged with the new id and reset first, so blocks that do not end
      // up on the boundary keep no stale index or links.
      class_2586 reachableBe = level.method_8321(reachablePos);
      if (reachableBe instanceof CityBoundaryBlockEntity entity) {
        entity.setCityId(cityId); // Assign city ID to all reachable blocks
        entity.clearConnections();
        entity.setNodeIndex(-1); // Reset, will be assigned later
      }
    }

    // Connect boundary nodes in polygon order with 0-based indices
    for (int i = 0; i < boundaryPoints.size(); i++) {
      class_2338 current = boundaryPoints.get(i);
      // The modulo wraps the last point back to the first, closing the polygon; with 4 points,
      // index 3 links to 0.
      class_2338 next = boundaryPoints.get((i + 1) % boundaryPoints.size());

      class_2586 currentBe = level.method_8321(current);
      if (currentBe instanceof CityBoundaryBlockEntity currentEntity) {
        currentEntity.addConnection(next);
        currentEntity.setNodeIndex(i);
        currentEntity.method_5431();
      }
    }

    // Activate and register city
    city.setActive(true);
    CityServiceRegistry.get().registerCity(city);

    // Send CitySyncPayload to all players
    sendCityToAllPlayers(player, city);

    Messages.CITY_CREATED.send(player, cityName);
  }

  /**
   * Handles adding a player to the city members list.
   */
  private static void handleAddMember(
      class_3222 player,
      ServerPlayNetworking.Context context,
      UUID cityId,
      String playerName) {

    // Each handler below follows the same order: look up the city, check ownership, mutate,
    // re-register, broadcast, confirm to the sender.
    CityRegion city = getCityOrSendError(player, cityId);
    if (city == null) {
      return;
    }

    if (!validateOwnership(player, city)) {
      Messages.CITY_ONLY_OWNER_ADD_MEMBERS.send(player);
      return;
    }

    // Try to get the player by name from the server
    class_3222 targetPlayer = context.server().method_3760()
        .method_14566(playerName);
    if (targetPlayer == null) {
      Messages.CITY_PLAYER_NOT_FOUND.send(player, playerName);
      return;
    }

    city.addMember(targetPlayer.method_5667());
    // registerCity is called again after each change so the registry stores the updated city.
    CityServiceRegistry.get().registerCity(city);
    sendCityToAllPlayers(player, city);

    Messages.CITY_PLAYER_ADDED.send(player, playerName);
  }

  /**
   * Handles removing a player from the city members list.
   */
  private static void handleRemoveMember(class_3222 player, UUID cityId, UUID memberId) {
    CityRegion city = getCityOrSendError(player, cityId);
    if (city == null) {
      return;
    }

    if (!validateOwnership(player, city)) {
      Messages.CITY_ONLY_OWNER_REMOVE_MEMBERS.send(player);
      return;
    }

    city.removeMember(memberId);
    CityServiceRegistry.get().registerCity(city);
    sendCityToAllPlayers(player, city);

    Messages.CITY_MEMBER_REMOVED.send(player);
  }

  /**
   * Handles updating city settings (pvpEnabled, hostileMobsAllowed,
   * explosionProtection).
   */
  private static void handleUpdateSettings(
      class_3222 player,
      UUID cityId,
      boolean pvpEnabled,
      boolean hostileMobsAllowed,
      boolean explosionProtection) {

    CityRegion city = getCityOrSendError(player, cityId);
    if (city == null) {
      return;
    }

    if (!validateOwnership(player, city)) {
      Messages.CITY_ONLY_OWNER_CHANGE_SETTINGS.send(player);
      return;
    }

    // Find which setting changed
    class_2561 changedSettingComponent = null;
    class_2561 newStateComponent = null;
    // Only the first differing setting in this order is announced, even if the client changed
    // several at once.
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

    // All three settings are written every time; unchanged ones keep their value.
    city.setPvpEnabled(pvpEnabled);
    city.setHostileMobsAllowed(hostileMobsAllowed);
    city.setExplosionProtectionEnabled(explosionProtection);

    CityServiceRegistry.get().registerCity(city);
    sendCityToAllPlayers(player, city);
    
    // No message is sent when nothing changed, though the city is still saved and re-broadcast.
    if (changedSettingComponent != null) {
      Messages.CITY_SETTING_CHANGED.send(player, changedSettingComponent.getString(), newStateComponent.getString());
    }
  }

  /**
   * Handles dissolving a city.
   */
  private static void handleDissolveCity(
      class_3222 player,
      ServerPlayNetworking.Context context,
      UUID cityId) {

    CityRegion city = getCityOrSendError(player, cityId);
    if (city == null) {
      return;
    }

    if (!validateOwnership(player, city)) {
      Messages.CITY_ONLY_OWNER_DISSOLVE.send(player);
      return;
    }

    String cityName = city.getCityName();

    // Clear city membership from all boundary blocks, in the city's own dimension
    class_1937 level = context.server().method_3847(city.getDimension());
    List<class_2338> polygonPoints = city.getPolygonPoints();
    if (!polygonPoints.isEmpty()) {
      // Find all blocks that belong to this city using flood fill from first polygon
      // point
      class_2338 startPos = polygonPoints.getFirst();
      // Finds the blocks again by flood fill from the first polygon point, so blocks no longer
      // connected to it keep their city data.
      List<class_2338> allCityBlocks = CityGraphUtils.findReachableBlocks(level, startPos,
          ConfigCache.getCityConfig().maxConnectionDistance);

      for (class_2338 pos : allCityBlocks) {
        class_2586 be = level.method_8321(pos);
        if (be instanceof CityBoundaryBlockEntity entity) {
          // Each freed block gets a fresh random id instead of null, so it no longer matches this
          // city.
          entity.setCityId(UUID.randomUUID());
          entity.setNodeIndex(-1);
          entity.clearConnections();
          entity.method_5431();
        }
      }
    }

    // Remove city from registry
    CityServiceRegistry.get().removeCity(cityId);

    // Broadcast removal to all players
    CityRemovePayload removePayload = new CityRemovePayload(cityId.toString());
    // Removal goes to every online player so each client drops the city from its cache.
    for (class_3222 p : context.server().method_3760().method_14571()) {
      ServerPlayNetworking.send(p, removePayload);
    }

    Messages.CITY_DISSOLVED.send(player, cityName);
  }

  /**
   * Helper to get city from registry or send error to player.
   * 
   * @return the city, or null if not found (error already sent to player)
   */
  private static CityRegion getCityOrSendError(class_3222 player, UUID cityId) {
    var cityOpt = CityServiceRegistry.get().getCity(cityId);
    if (cityOpt.isEmpty()) {
      Messages.CITY_NOT_FOUND.send(player);
      return null;
    }
    return cityOpt.get();
  }

  /**
   * Helper to validate player is city owner.
   */
  private static boolean validateOwnership(class_3222 player, CityRegion city) {
    // Only the exact owner UUID passes; members cannot change the city.
    return city.getOwner().equals(player.method_5667());
  }

  /**
   * Handles request for city sync from a player.
   */
  private static void handleRequestSync(class_3222 player, UUID cityId) {
    // Guard: Check if CityServiceRegistry is initialized
    if (!CityServiceRegistry.isRegistered()) {
      // Requests arriving before the registry exists are dropped with no reply.
      return;
    }

    // Get city from registry and send it to the player
    var cityOpt = CityServiceRegistry.get().getCity(cityId);
    if (cityOpt.isPresent()) {
      CityRegion city = cityOpt.get();
      // Uses the one-argument factory, unlike the join and broadcast paths, which also pass the
      // server.
      CitySyncPayload payload = CitySyncPayload.fromCityRegion(city);
      ServerPlayNetworking.send(player, payload);
    }
  }

  /**
   * Registers client-side packet receivers.
   */
  public static void registerClient() {
    // Listen for city sync payloads (add city to client cache)
    ClientPlayNetworking.registerGlobalReceiver(
        CitySyncPayload.TYPE,
        (payload, context) -> {
          // Client payloads are handled on the client thread so the cache is only touched there.
          context.client().execute(() -> {
            // Convert payload back to CityRegion
            CityRegion city = payload.toCityRegion();
            ClientCityCache.addCity(city);
          });
        });

    // Listen for city remove payloads
    ClientPlayNetworking.registerGlobalReceiver(
        CityRemovePayload.TYPE,
        (payload, context) -> {
          context.client().execute(() -> {
            // Throws if the server sends a malformed id string; inside execute this surfaces on
            // the client thread.
            UUID cityId = UUID.fromString(payload.cityIdStr());
            ClientCityCache.removeCity(cityId);
          });
        });
  }

  /**
   * Client-side method to request sync for a specific city.
   */
  public static void requestCitySync(UUID cityId) {
    // Send packet to server
    CityRequestSyncPayload payload = CityRequestSyncPayload.create(cityId);
    ClientPlayNetworking.send(payload);
  }

  /**
   * Sends a CitySyncPayload to all connected players.
   */
  public static void sendCityToAllPlayers(class_3222 anyPlayer, CityRegion city) {
    CitySyncPayload payload = CitySyncPayload.fromCityRegion(city, anyPlayer.method_5682());

    // The server is reached through the given player's world, so any online player will do as the
    // source.
    for (class_3222 player : anyPlayer.method_51469().method_8503().method_3760().method_14571()) {
      ServerPlayNetworking.send(player, payload);
    }
  }

  /**
   * Sends all cities to a specific player.
   */
  public static void sendAllCitiesToPlayer(class_3222 player, Iterable<CityRegion> cities) {
    for (CityRegion city : cities) {
      CitySyncPayload payload = CitySyncPayload.fromCityRegion(city, player.method_5682());
      ServerPlayNetworking.send(player, payload);
    }
  }
}
