/* Stand-in for Minecraft's ClientWorld: sees the server world's blocks and entities, with its own copies of the players. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_638 extends class_1937 {
    private final class_3218 server;
    private final Map<UUID, class_746> players = new LinkedHashMap<>();

    public class_638(class_3218 server) {
        this.server = server;
        this.field_9236 = true;
        this.field_9229 = class_5819.create(0);
        // Uses the server's own block maps, which Minecraft's client world receives by packet.
        this.blocks = server.blocks;
        this.blockEntities = server.blockEntities;
    }

    /** The client's copy of a player, made on first sight and kept in step with the server's. */
    public class_746 player(class_3222 source) {
        class_746 copy = players.computeIfAbsent(source.method_5667(), id -> new class_746(this, source.method_7334()));
        copy.sync(source);
        return copy;
    }

    /** Brings the client's view up to date: other entities are the server's, players are copies; the client only has
        the entities within the view distance of its player (10 chunks: 160 blocks along x and z). */
    public void sync() {
        List<class_3222> online = server.method_18456();
        players.keySet().removeIf(id -> online.stream().noneMatch(p -> p.method_5667().equals(id)));
        entities = new ArrayList<>();
        class_746 me = class_310.method_1551().field_1724;
        class_1297 eye = me == null ? null : online.stream().filter(p -> p.method_5667().equals(me.method_5667())).findFirst().orElse(null);
        for (class_1297 e : server.allEntities()) {
            if (e.isRemoved()) continue; // a removed entity is gone from the client at once
            if (eye != null && Math.max(Math.abs(e.method_23317() - eye.method_23317()), Math.abs(e.method_23321() - eye.method_23321())) > 160) continue;
            entities.add(e instanceof class_3222 p ? player(p) : e);
        }
    }

    public Iterable<class_1297> method_18112() { return entities; }

    @Override
    public long method_8510() { return server.method_8510(); }

    @SuppressWarnings("unchecked")
    public List<class_742> method_18456() { return (List<class_742>) super.method_18456(); }
}
