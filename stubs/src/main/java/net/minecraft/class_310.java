/* Stand-in for Minecraft's MinecraftClient: the local client with its player, world, screen and renderers. */
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_327 field_1772 = new class_327();
    public class_757 field_1773 = new class_757();
    private final class_1092 models = new class_1092();
    private final class_634 network = new class_634();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        // Fixed 320x240 here; the game uses the window's scaled size.
        if (screen != null) screen.method_25423(this, 320, 240);
    }

    public class_1092 method_1554() { return models; }
    public class_634 method_1562() { return network; }
    private final host.TaskQueue tasks = new host.TaskQueue();

    /** Queues a task for the client's thread; the host runs the queue between its actions, as the game does between frames. */
    public void execute(Runnable task) { tasks.add(task); }

    public boolean runTasks() { return tasks.runAll(); }
}
