/* The stand-in host's console: starts the mod as Fabric Loader and the game would, then runs one action a line. */
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Console {
    private static MinecraftServer server;
    private static class_3218 world;
    private static class_310 client;
    private static boolean initialized;

    private Console() {
    }

    /** Starts the mod on the world folder and runs the lines of in until "stop" or their end. */
    public static void run(Path worldDir, BufferedReader in, PrintStream out) throws Exception {
        Host.out = out;
        Host.worldDir = worldDir;
        Host.runDir = worldDir.toAbsolutePath().getParent();
        JsonObject mod;
        try (var reader = new InputStreamReader(Console.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Mods start once per launch; a second session in the same JVM opens the world again, like the game does.
        if (!initialized) {
            initialized = true;
            start(mod);
        }
        server = new MinecraftServer(worldDir, 0L);
        Host.server = server;
        world = server.method_30002();
        // Only SERVER_STARTING fires; Fabric API also fires SERVER_STARTED once the server is
        // running.
        ServerLifecycleEvents.SERVER_STARTING.fire(l -> l.onServerStarting(server));
        client = new class_310();
        net.fabricmc.fabric.api.resource.ResourceManagerHelper.reloadAll(new class_3300());
        out.println("Server started on " + worldDir);

        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("stop")) break;
            try {
                handle(line);
                runTasks();
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
        // Fabric API fires SERVER_STOPPED after the server has stopped; no such event fires here.
        ServerLifecycleEvents.SERVER_STOPPING.fire(l -> l.onServerStopping(server));
        server.save();
        out.println("Server stopped");
    }

    private static void start(JsonObject mod) throws Exception {
        for (Object entry : entrypoints(mod, "main")) ((net.fabricmc.api.ModInitializer) entry).onInitialize();
        for (Object entry : entrypoints(mod, "client")) ((net.fabricmc.api.ClientModInitializer) entry).onInitializeClient();
        // This fires once per JVM, since start runs once; in the game, Fabric API fires this
        // callback for each command manager the server creates, such as on a data pack reload.
        CommandRegistrationCallback.EVENT.fire(cb -> cb.register(class_2170.DISPATCHER, class_2170.REGISTRY_ACCESS, class_2170.ENVIRONMENT));
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws Exception {
        List<Object> entries = new ArrayList<>();
        JsonElement list = mod.getAsJsonObject("entrypoints").get(kind);
        if (list != null) for (JsonElement e : list.getAsJsonArray()) {
            // getAsString takes only string entries; Fabric Loader also accepts an object with
            // value and adapter, which throws here.
            entries.add(Class.forName(e.getAsString(), true, Console.class.getClassLoader()).getConstructor().newInstance());
        }
        return entries;
    }

    private static void handle(String line) throws Exception {
        String[] a = line.split("\\s+");
        if (a.length > 1 && a[1].startsWith("/")) {
            class_2170.execute(new class_2168(player(a[0]), server), line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (a[0]) {
            case "join" -> join(a[1]);
            case "leave" -> leave(player(a[1]));
            case "op" -> player(a[1]).permissionLevel = 4;
            case "tp" -> player(a[1]).method_5859(d(a[2]), d(a[3]), d(a[4]));
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "time" -> world.dayTime = Long.parseLong(a[1]);
            case "place" -> place(player(a[1]), pos(a, 2), a[5]);
            case "use" -> use(player(a[1]), pos(a, 2));
            case "break" -> breakBlock(player(a[1]), pos(a, 2));
            case "item" -> item(player(a[1]), a[2], a.length > 5 ? pos(a, 3) : null);
            case "spawn" -> spawn(a[1], pos(a, 2));
            case "attack" -> player(a[1]).method_7324(entity(a[2]));
            case "explode" -> {
                class_1927 explosion = new class_1927(world, d(a[1]), d(a[2]), d(a[3]), 4.0f);
                explosion.method_8348();
                explosion.method_8350(true);
            }
            case "xp" -> {
                class_3222 p = player(a[1]);
                class_1303 orb = new class_1303(world, p.method_23317(), p.method_23318(), p.method_23321(), Integer.parseInt(a[2]));
                orb.merged(a.length > 3 ? Integer.parseInt(a[3]) : 1);
                while (!orb.isRemoved()) {
                    orb.method_5694(p);
                    if (!orb.isRemoved()) tick(1);
                }
            }
            case "key" -> { ClientConsole.key(a[1]); tick(1); }
            case "screen" -> ClientConsole.screen();
            case "click" -> ClientConsole.click(line.substring(6).strip());
            case "type" -> ClientConsole.type(line.substring(5));
            case "scroll" -> ClientConsole.scroll(Integer.parseInt(a[1]));
            case "esc" -> ClientConsole.esc();
            case "render" -> { client.field_1687.sync(); Renderer.frame(); }
            case "config" -> ClientConsole.config();
            case "creative" -> ClientConsole.creative(a[1]);
            default -> Host.print("unknown line: " + line);
        }
    }

    /** Runs what the server and the client have queued, until both are idle. */
    private static void runTasks() {
        while (server.runTasks() | client.runTasks()) {
            // a task may queue another on the other side
        }
    }

    private static void join(String name) {
        GameProfile profile = server.method_3793().byName(name);
        if (profile == null) profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        server.method_3793().add(profile);
        class_3222 player = new class_3222(server, world, profile);
        player.method_5808(0.5, class_1937.GROUND, 0.5, 0, 0);
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        Host.print(name + " joined");
        if (client.field_1724 == null) {
            client.field_1687 = new class_638(world);
            client.field_1724 = client.field_1687.player(player);
        }
        client.field_1687.sync();
        ServerPlayConnectionEvents.fireJoin(player, server);
    }

    private static void leave(class_3222 player) {
        server.method_3760().method_14571().remove(player);
        world.removePlayer(player);
        Host.print(player.label() + " left");
        if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            client.method_1507(null);
            client.field_1724 = null;
        }
    }

    /** Runs n ticks at the game's pace of 20 a second: the mod measures some durations by the clock. */
    private static void tick(int n) throws InterruptedException {
        long next = System.nanoTime();
        for (int i = 0; i < n; i++) {
            next += 50_000_000L;
            server.tick();
            // Fabric API also fires START_SERVER_TICK before each server tick and
            // START_CLIENT_TICK before each client tick; only the end events fire here.
            ServerTickEvents.END_SERVER_TICK.fire(l -> l.onEndTick(server));
            runTasks();
            if (client.field_1687 != null) {
                client.field_1687.sync();
                if (client.field_1724 != null) ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(client));
            }
            runTasks();
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
    }

    private static void place(class_3222 player, class_2338 pos, String id) {
        class_2248 block = class_7923.field_41175.get(class_2960.method_60654(id));
        if (block == null) throw new IllegalArgumentException("no block " + id);
        class_2680 state = block.method_9564();
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, player, new class_1799(block));
        Host.print(player.label() + " placed " + id + " at " + pos);
    }

    private static void use(class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        state.method_26204().use(state, world, pos, player, new class_3965(pos));
        if (client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            client.field_1687.sync();
            state.method_26204().use(state, client.field_1687, pos, client.field_1724, new class_3965(pos));
        }
    }

    private static void breakBlock(class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        class_2586 blockEntity = world.method_8321(pos);
        block.method_9576(world, pos, state, player);
        world.method_8652(pos, class_2246.AIR.method_9564(), 3);
        block.method_9556(world, player, pos, state, blockEntity, class_1799.field_8037);
        Host.print(player.label() + " broke " + block + " at " + pos);
    }

    private static void item(class_3222 player, String id, class_2338 pos) {
        class_1792 item = class_7923.field_41178.get(class_2960.method_60654(id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        if (pos != null) {
            item.useOnBlock(world, player, pos);
        } else {
            player.setActiveItem(new class_1799(item));
            Host.print(player.label() + " raises " + id);
        }
    }

    private static void spawn(String id, class_2338 pos) {
        class_1299<?> type = class_7923.field_41177.get(class_2960.method_60654(id));
        if (type == null) throw new IllegalArgumentException("no entity type " + id);
        class_1959 biome = world.method_23753(pos).value();
        if (!biome.lists(type)) {
            Host.print("spawn of " + id + " refused: not in the " + biome.name + " spawn list");
            return;
        }
        if (!class_1317.method_20638(type, world, class_3730.field_16459, pos, world.field_9229)) {
            Host.print("spawn of " + id + " refused by its spawn rule");
            return;
        }
        class_1297 entity = type.method_5883(world);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        if (entity instanceof class_1308 mob && !(mob.method_5979(world, class_3730.field_16459) && mob.method_5957(world))) {
            Host.print("spawn of " + id + " refused");
            return;
        }
        world.method_8649(entity);
    }

    private static class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private static class_1297 entity(String target) {
        String number = target.startsWith("#") ? target.substring(1) : target;
        if (number.chars().allMatch(Character::isDigit)) {
            for (class_1297 e : world.allEntities()) if (e.id == Integer.parseInt(number)) return e;
            throw new IllegalArgumentException("no entity #" + number);
        }
        return player(target);
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
