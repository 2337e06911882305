package dev.belremex.zenithra.block.cityboundary;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;

/**
 * Block entity stored in {@link CityBoundaryBlock} instances.
 * <p>
 * Persists the city this node is part of and integrates with Minecraft's
 * block entity network to sync data between server and client.
 * </p>
 */
public class CityBoundaryBlockEntity extends class_2586 {
    private UUID cityId;
    private int nodeIndex = -1;
    private final List<class_2338> connectedNodes = new ArrayList<>();

    /**
     * Creates a new city boundary block entity.
     *
     * @param pos   block position
     * @param state blockstate
     */
    public CityBoundaryBlockEntity(final class_2338 pos, final class_2680 state) {
        super(CityBoundaryRegistry.BLOCK_ENTITY, pos, state);
        // Every new node gets a random id that matches no city. Membership is marked by an index
        // other than -1, not by this id.
        this.cityId = UUID.randomUUID();
    }

    @Override
    protected void method_11007(final class_2487 tag, final class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        
        // A null id is left out of the tag. Loading then keeps the id the entity already has.
        if (cityId != null) {
            tag.method_25927("CityId", cityId);
        }
        tag.method_10569("NodeIndex", nodeIndex);
        final class_2499 connectedList = new class_2499();
        for (class_2338 pos : connectedNodes) {
            final class_2487 posTag = new class_2487();
            posTag.method_10566("Pos", class_2512.method_10692(pos));
            connectedList.add(posTag);
        }
        tag.method_10566("ConnectedNodes", connectedList);
    }

    @Override
    protected void method_11014(final class_2487 tag, final class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        
        // If the key is absent, the id from the constructor remains.
        if (tag.method_25928("CityId")) {
            cityId = tag.method_25926("CityId");
        }
        nodeIndex = tag.method_10550("NodeIndex");
        connectedNodes.clear();
        // 10 is the NBT compound tag type, so other element types are ignored.
        final class_2499 connectedList = tag.method_10554("ConnectedNodes", 10);
        for (int i = 0; i < connectedList.size(); i++) {
            final class_2487 posTag = connectedList.method_10602(i);
            // Entries with no readable Pos are dropped silently.
            class_2512.method_10691(posTag, "Pos").ifPresent(connectedNodes::add);
        }
    }

    /**
     * @return city ID this node belongs to.
     */
    public UUID getCityId() {
        return cityId;
    }

    /**
     * Sets the city ID for this node.
     *
     * @param cityId new city ID
     */
    public void setCityId(final UUID cityId) {
        this.cityId = cityId;
        method_5431();
        // On the server, a block update pushes the new data to clients. The client-side owner
        // check reads it from there.
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /**
     * @return polygon point index assigned to this node.
     */
    public int getNodeIndex() {
        return nodeIndex;
    }

    /**
     * Sets the polygon point index.
     *
     * @param nodeIndex new index or {@code -1} when detached
     */
    public void setNodeIndex(final int nodeIndex) {
        this.nodeIndex = nodeIndex;
        method_5431();
        // This is the same client sync as setCityId, so clients see attach and detach.
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /**
     * @return list of connected node positions.
     */
    public List<class_2338> getConnectedNodes() {
        // This returns a copy, so changes must go through the add, remove and clear methods to be
        // saved.
        return new ArrayList<>(connectedNodes);
    }

    /**
     * Adds a connection if it does not already exist.
     *
     * @param pos node position to connect
     */
    public void addConnection(final class_2338 pos) {
        // Duplicate positions are never stored.
        if (!connectedNodes.contains(pos)) {
            connectedNodes.add(pos);
            method_5431();
        }
    }

    /**
     * Removes a connection.
     *
     * @param pos node position to detach
     */
    public void removeConnection(final class_2338 pos) {
        connectedNodes.remove(pos);
        method_5431();
    }

    /**
     * Clears all connections and marks the block entity dirty.
     */
    public void clearConnections() {
        connectedNodes.clear();
        method_5431();
    }

    /**
     * Checks whether another city boundary node that is part of a city exists within {@code radius}.
     *
     * @param radius search radius
     * @return {@code true} if another city node is nearby
     */
    public boolean hasCityInRadius(final int radius) {
        // Clients and unplaced entities always report false.
        if (field_11863 == null || field_11863.field_9236) {
            return false;
        }
        
        // This is the same (2r+1)³ cube scan as the block's placement search. It skips its own
        // position.
        class_2338 startPos = field_11867.method_10069(-radius, -radius, -radius);
        class_2338 endPos = field_11867.method_10069(radius, radius, radius);
        
        for (class_2338 pos : class_2338.method_10097(startPos, endPos)) {
            if (pos.equals(field_11867)) {
                continue;
            }
            
            if (field_11863.method_8320(pos).method_26204() instanceof CityBoundaryBlock) {
                class_2586 be = field_11863.method_8321(pos);
                if (be instanceof CityBoundaryBlockEntity otherEntity) {
                    if (otherEntity.getNodeIndex() != -1) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Provides the NBT payload used when syncing after a block update.
     *
     * @param registries access to registries
     * @return compound containing city metadata
     */
    @Override
    public @NotNull class_2487 method_16887(final class_7225.class_7874 registries) {
        final class_2487 tag = new class_2487();
        // The sync tag carries the full saved data: id, index and connections.
        method_11007(tag, registries);
        return tag;
    }

    /**
     * Creates the clientbound data packet for this block entity.
     *
     * @return update packet
     */
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet content comes from method_16887.
        return class_2622.method_38585(this);
    }
}
