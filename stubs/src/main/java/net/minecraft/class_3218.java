/* Stand-in for Minecraft's ServerWorld: ticks its entities; particles go to the players near them. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 implements class_5425 {
    private final net.minecraft.server.MinecraftServer server;

    public class_3218(net.minecraft.server.MinecraftServer server, long seed) {
        this.server = server;
        this.field_9229 = class_5819.create(seed);
    }

    @Override
    public net.minecraft.server.MinecraftServer method_8503() { return server; }

    @SuppressWarnings("unchecked")
    public List<class_3222> method_18456() { return (List<class_3222>) super.method_18456(); }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (method_14166(player, particle, false, x, y, z, count, deltaX, deltaY, deltaZ, speed)) sent++;
        }
        return sent;
    }

    /** Sends a particle to one player within 32 blocks. */
    public <T extends class_2394> boolean method_14166(class_3222 viewer, T particle, boolean force, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        // This prints instead of sending a packet, and skips the game's check that the viewer is
        // in this world.
        if (viewer.method_5649(x, y, z) > (force ? 512 * 512 : 32 * 32)) return false;
        host.Host.print(String.format("[particle to %s] %s at %.1f %.1f %.1f", viewer.label(), particle, x, y, z));
        return true;
    }

    /** Host: writes the placed blocks and their block entities' data to file, as the game saves its chunks. */
    public void save(java.nio.file.Path file) throws java.io.IOException {
        com.google.gson.JsonArray saved = new com.google.gson.JsonArray();
        blocks.forEach((pos, state) -> {
            com.google.gson.JsonObject block = new com.google.gson.JsonObject();
            block.addProperty("pos", pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
            block.addProperty("id", state.method_26204().toString());
            if (blockEntities.get(pos) instanceof class_2586 be) block.add("nbt", be.save().toJson());
            saved.add(block);
        });
        java.nio.file.Files.createDirectories(file.getParent());
        java.nio.file.Files.writeString(file, saved.toString());
    }

    /** Host: places the blocks saved in file, if there is one, with their block entities' data. */
    public void load(java.nio.file.Path file) throws java.io.IOException {
        if (!java.nio.file.Files.exists(file)) return;
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonArray()) {
            com.google.gson.JsonObject block = e.getAsJsonObject();
            String[] xyz = block.get("pos").getAsString().split(" ");
            class_2338 pos = new class_2338(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            method_8652(pos, class_7923.field_41175.get(class_2960.method_60654(block.get("id").getAsString())).method_9564(), 3);
            if (block.has("nbt") && method_8321(pos) != null) method_8321(pos).load(class_2487.fromJson(block.getAsJsonObject("nbt")));
        }
    }

    /**
     * Only the two clocks and live entities advance here; the game's tick also runs weather,
     * scheduled block ticks and chunks.
     */
    public void tick() {
        dayTime++;
        gameTime++;
        for (class_1297 e : new ArrayList<>(entities)) if (!e.isRemoved()) e.method_5773();
        entities.removeIf(class_1297::isRemoved);
    }

    public void removePlayer(class_3222 player) { entities.remove(player); }
}
