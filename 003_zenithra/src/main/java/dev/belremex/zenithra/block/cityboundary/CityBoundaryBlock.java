package dev.belremex.zenithra.block.cityboundary;

import com.mojang.serialization.MapCodec;

import dev.belremex.zenithra.Messages;
import dev.belremex.zenithra.city.BoundaryEdgeDetector;
import dev.belremex.zenithra.city.CityConstants;
import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.CityServiceRegistry;
import dev.belremex.zenithra.city.ClientCityCache;
import dev.belremex.zenithra.config.ZenithraConfig;

import java.util.List;
import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Block representing a city boundary node.
 * <p>
 * City boundary blocks define the polygon boundary of a city. When a player clicks on a
 * boundary block, they open a configuration GUI. During block placement/removal, this
 * block automatically integrates with the city system.
 * </p>
 * <p>
 * Behavior:
 * <ul>
 *   <li>Clicking opens the city boundary configuration GUI</li>
 *   <li>When player places the block, finds nearby city and adds it</li>
 *   <li>When player breaks the block, removes it from the city</li>
 *   <li>If the city has only 3 points, breaking one deletes the city in creative mode;
 *   otherwise the player is told to delete the city</li>
 * </ul>
 * </p>
 */
public class CityBoundaryBlock extends class_2237 {
    /**
     * Codec for block serialization.
     */
    public static final MapCodec<CityBoundaryBlock> CODEC = method_54094(CityBoundaryBlock::new);

    /**
     * Creates a new city boundary block with the specified properties.
     *
     * @param properties the block properties
     */
    public CityBoundaryBlock(final class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(final class_2338 pos, final class_2680 state) {
        return new CityBoundaryBlockEntity(pos, state);
    }

    /**
     * Handles block interaction when player clicks on the block.
     * <p>
     * On the client side, opens the city boundary configuration GUI.
     * On the server side, does nothing (all logic handled on client).
     * </p>
     */
    @Override
    protected @NotNull class_1269 method_55766(final class_2680 state, final class_1937 level,
                                               final class_2338 pos, final class_1657 player,
                                               final class_3965 hitResult) {
        // The GUI opens only on the client, so the server side returns without acting.
        if (!level.field_9236) {
            return class_1269.field_21466;
        }
        
        final class_2586 be = level.method_8321(pos);
        if (be instanceof CityBoundaryBlockEntity blockEntity) {
            // Check permissions if block is part of a city
            if (blockEntity.getNodeIndex() != -1) {
                final Optional<CityRegion> cityOpt = ClientCityCache.getCity(blockEntity.getCityId());
                if (cityOpt.isPresent()) {
                    final CityRegion city = cityOpt.get();
                    if (!city.isOwner(player)) {
                        Messages.CITY_NO_PERMISSION.sendActionBar(player);
                        return class_1269.field_21466;
                    }
                }
            }
            
            CityBoundaryClientHelper.openScreen(blockEntity);
            return class_1269.field_5812;
        }
        
        return class_1269.field_21466;
    }

    /**
     * Called when the block is placed.
     * <p>
     * Handles city auto-detection: finds nearby cities and adds the placed block to them.
     * Only runs server-side.
     * </p>
     */
    @Override
    public void method_9567(final class_1937 level, final class_2338 pos, final class_2680 state,
                            @Nullable final class_1309 placer, final class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        
        // Joining a city changes shared city data, so it happens only on the server.
        if (level.field_9236) {
            return; // All logic is server-side
        }
        
        final class_2586 be = level.method_8321(pos);
        // Only a player placer triggers auto-join. A block placed any other way stays detached
        // with index -1.
        if (!(be instanceof CityBoundaryBlockEntity blockEntity) || !(placer instanceof class_1657 player)) {
            return;
        }
        
        // Auto-detect city and add block
        handleBlockPlacement(level, pos, blockEntity, player);
    }

    /**
     * Called before a player destroys the block.
     * <p>
     * Handles city auto-removal: removes the block from its city, or handles the city
     * having only 3 points.
     * </p>
     */
    @Override
    public @NotNull class_2680 method_9576(final class_1937 level, final class_2338 pos,
                                           final class_2680 state, final class_1657 player) {
        // Only attached nodes, where the index is not -1, are handled here. Detached ones fall
        // through to the default break.
        if (!level.field_9236) {
            final class_2586 be = level.method_8321(pos);
            if (be instanceof CityBoundaryBlockEntity blockEntity && blockEntity.getNodeIndex() != -1) {
                // Handle block removal from city
                final class_2680 result = handleBlockDestruction(level, pos, blockEntity, player);
                // A non-null state means the city keeps this node. Returning early skips the
                // default break handling.
                if (result != null) {
                    return result; // Minimum points reached and city not deleted
                }
            }
        }
        
        return super.method_9576(level, pos, state, player);
    }

    /**
     * Called after a player has destroyed the block.
     * <p>
     * Drops the block item for players not in creative mode. A node that its city keeps (one of
     * only 3 points) is put back with its data instead, as the city must be dissolved first.
     * </p>
     */
    @Override
    public void method_9556(final class_1937 level, final class_1657 player, final class_2338 pos,
                            final class_2680 state, @Nullable final class_2586 blockEntity,
                            final class_1799 tool) {
        // The break handler clears the index when a point is removed or its city is deleted. An
        // index that is still set, on a city that still exists, marks a kept node. That node is
        // put back with its block entity, and nothing drops. Flag 3 updates neighbours and
        // clients.
        if (!level.field_9236 && blockEntity instanceof CityBoundaryBlockEntity node && node.getNodeIndex() != -1
                && CityServiceRegistry.get().getCity(node.getCityId()).isPresent()) {
            level.method_8652(pos, this.method_9564(), 3);
            level.method_8438(node);
            return;
        }
        super.method_9556(level, player, pos, state, blockEntity, tool);
        
        // Creative players get no item.
        if (!level.field_9236 && !player.method_7337()) {
            method_9577(level, pos, new class_1799(this));
        }
    }

    @Override
    protected @NotNull class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11458;
    }

    // === AUTO-DETECTION HANDLERS ===

    /**
     * Handles automatic addition of the block to a nearby city when placed.
     */
    private void handleBlockPlacement(final class_1937 level, final class_2338 pos, 
                                    final CityBoundaryBlockEntity blockEntity, final class_1657 player) {
        // Find nearby city within radius
        final ZenithraConfig config = AutoConfig.getConfigHolder(ZenithraConfig.class).getConfig();
        // This scans a cube with sides of 2r+1 blocks around the block. For r = 16 that is 33³ =
        // 35,937 positions on every placement.
        final CityRegion nearbyCity = findNearbyCityInRadius(
            level, pos, config.city.maxConnectionDistance
        );

        if (nearbyCity != null) {
            // The order inside matters. The point is added first, the list is reordered, and
            // indices are reassigned from the new order. If no node is found in range, the block
            // stays detached and no city is created.
            addBlockToCity(level, pos, blockEntity, nearbyCity, player);
        }
    }

    /**
     * Adds the block to an existing city.
     */
    private void addBlockToCity(final class_1937 level, final class_2338 pos, 
                              final CityBoundaryBlockEntity blockEntity, final CityRegion city, 
                              final class_1657 player) {
        // Set city ID
        blockEntity.setCityId(city.getCityId());
        
        // Add point to city
        city.addPoint(pos);
        
        // Reorder points to maintain proper polygon shape
        reorderCityPoints(city);
        
        // Update all block indices
        updateCityNodeIndices(level, city);
        
        // Validate polygon
        city.validate();

        Messages.CITY_ADDED_TO_CITY.send(player, city.getCityName());
    }

    /**
     * Handles city logic when a block is being destroyed.
     *
     * @return the block state at the player's position if the city has too few points and
     *         was not deleted, null otherwise
     */
    @Nullable
    private class_2680 handleBlockDestruction(final class_1937 level, final class_2338 pos,
                                              final CityBoundaryBlockEntity blockEntity, final class_1657 player) {
        // If the city is gone from the registry, the block breaks normally. It then drops in
        // method_9556 because its city is absent.
        final Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCity(blockEntity.getCityId());
        if (cityOpt.isEmpty()) {
            return null;
        }
        
        final CityRegion city = cityOpt.get();
        final int currentPoints = city.getPolygonPoints().size();
        
        // Removing a point at or below the minimum would leave no valid polygon. The city must
        // then be deleted instead.
        if (currentPoints <= CityConstants.MIN_POLYGON_POINTS) {
            return handleMinimumPointsReached(level, city, player, currentPoints);
        }
        
        // This clears this node's index, so method_9556 drops the block instead of restoring it.
        removeBlockFromCity(level, pos, blockEntity, city);

        Messages.CITY_POINT_REMOVED.send(player);
        return null;
    }

    /**
     * Handles the case when a city has minimum points (3).
     *
     * @return null if the city was deleted, otherwise the block state at the player's position
     */
    @Nullable
    private class_2680 handleMinimumPointsReached(final class_1937 level, final CityRegion city,
                                                  final class_1657 player, final int currentPoints) {
        // Only creative players can dissolve a city by breaking one of its nodes. Survival players
        // are told to delete it first.
        if (player.method_7337()) {
            deleteCity(level, city);
            Messages.CITY_DELETED.send(player, city.getCityName());
            return null;
        }

        Messages.CITY_DELETE_REQUIRED.send(player);
        Messages.CITY_CURRENT_POINTS.send(player, currentPoints, CityConstants.MIN_POLYGON_POINTS);
        // Any non-null state tells the caller that the city was kept. method_9556 then restores
        // the block.
        return player.method_37908().method_8320(player.method_24515());
    }

    // === HELPER METHODS ===

    /**
     * Finds a city with boundary blocks within the specified radius.
     * <p>
     * This method scans all blocks within the radius for boundary blocks that are
     * part of a registered city. Returns the first city found.
     * </p>
     */
    @Nullable
    private CityRegion findNearbyCityInRadius(final class_1937 level, final class_2338 pos, final int radius) {
        // Without a registered city service there is nothing to join.
        if (!CityServiceRegistry.isRegistered()) {
            return null;
        }

        // With radius 0 the cube is only the placed block itself. That block is skipped, so null
        // is returned.
        final class_2338 startPos = pos.method_10069(-radius, -radius, -radius);
        final class_2338 endPos = pos.method_10069(radius, radius, radius);
        
        // If nodes of several cities are in range, the first one in iteration order wins.
        for (class_2338 checkPos : class_2338.method_10097(startPos, endPos)) {
            if (checkPos.equals(pos)) {
                continue;
            }
            
            if (level.method_8320(checkPos).method_26204() instanceof CityBoundaryBlock) {
                class_2586 be = level.method_8321(checkPos);
                // Detached nodes carry a random city id, so only nodes with an index are trusted
                // for a city lookup.
                if (be instanceof CityBoundaryBlockEntity otherEntity && otherEntity.getNodeIndex() != -1) {
                    Optional<CityRegion> cityOpt = CityServiceRegistry.get().getCity(otherEntity.getCityId());
                    if (cityOpt.isPresent()) {
                        return cityOpt.get();
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * Removes a block from its city and updates all related data.
     */
    private void removeBlockFromCity(final class_1937 level, final class_2338 pos, 
                                   final CityBoundaryBlockEntity blockEntity, final CityRegion city) {
        // Remove point from city
        city.removePoint(pos);
        
        // Reorder remaining points
        reorderCityPoints(city);
        
        // Clear this block's data
        blockEntity.setNodeIndex(-1);
        blockEntity.clearConnections();
        
        // Update all remaining block indices
        updateCityNodeIndices(level, city);
        
        // Validate polygon
        city.validate();
    }

    /**
     * Deletes a city and cleans up all its block data.
     */
    private void deleteCity(final class_1937 level, final CityRegion city) {
        // The points are read before the city is removed, so every node can still be detached
        // afterwards.
        final List<class_2338> points = city.getPolygonPoints();
        
        // Remove city from registry
        CityServiceRegistry.get().removeCity(city.getCityId());
        
        // Clear all blocks' data
        for (class_2338 point : points) {
            final class_2586 be = level.method_8321(point);
            if (be instanceof CityBoundaryBlockEntity blockEntity) {
                // The broken block is one of these points. Clearing its index makes method_9556
                // drop it instead of putting it back.
                blockEntity.setNodeIndex(-1);
                blockEntity.clearConnections();
                blockEntity.method_5431();
            }
        }
    }

    /**
     * Updates the node index for all blocks in a city based on their position in the polygon.
     */
    private void updateCityNodeIndices(final class_1937 level, final CityRegion city) {
        List<class_2338> points = city.getPolygonPoints();
        
        // A node's index is its position in the polygon list. This must run again after every
        // reorder.
        for (int i = 0; i < points.size(); i++) {
            class_2338 point = points.get(i);
            class_2586 be = level.method_8321(point);
            if (be instanceof CityBoundaryBlockEntity blockEntity) {
                blockEntity.setNodeIndex(i);
                blockEntity.method_5431();
            }
        }
    }

    /**
     * Reorders city points using edge detection for proper polygon shape.
     */
    private void reorderCityPoints(final CityRegion city) {
        final List<class_2338> currentPoints = city.getPolygonPoints();
        // Below the minimum, points keep their insertion order.
        if (currentPoints.size() < CityConstants.MIN_POLYGON_POINTS) {
            return; // Not enough points for proper edge detection
        }
        
        // This replaces the stored order, so any indices assigned earlier are now stale.
        final List<class_2338> sortedPoints = BoundaryEdgeDetector.findBoundaryPoints(currentPoints);
        city.setPolygonPoints(sortedPoints);
    }
}
