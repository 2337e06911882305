/* Stand-in for Minecraft's MinecraftServer: one world, its players, ticks and the world folder. */
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3218 overworld;
    private final class_3324 playerList = new class_3324();
    private final class_3312 userCache = new class_3312();
    private int ticks;

    public MinecraftServer(Path worldDir, long seed) {
        this.worldDir = worldDir;
        this.overworld = new class_3218(this, seed);
        try {
            overworld.load(worldDir.resolve("blocks.json"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Saves the world's blocks to the world folder, as the server does when it stops. */
    public void save() throws java.io.IOException { overworld.save(worldDir.resolve("blocks.json")); }

    private final host.TaskQueue tasks = new host.TaskQueue();

    /** Queues a task for the server's thread; the host runs the queue between its actions. */
    public void execute(Runnable task) { tasks.add(task); }

    public boolean runTasks() { return tasks.runAll(); }
    public class_3324 method_3760() { return playerList; }
    public int method_3780() { return ticks; }
    public Path method_27050(class_5218 savePath) { return worldDir.resolve(savePath.path).normalize(); }
    public class_3312 method_3793() { return userCache; }
    public class_3218 method_30002() { return overworld; }
    /** The world of that dimension: the stand-in has the overworld only. */
    public class_3218 method_3847(net.minecraft.class_5321<net.minecraft.class_1937> dimension) { return overworld.method_27983().equals(dimension) ? overworld : null; }

    public void tick() {
        ticks++;
        // Only the overworld ticks here; the real server ticks every loaded world.
        overworld.tick();
    }
}
