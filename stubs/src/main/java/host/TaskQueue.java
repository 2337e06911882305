/* Tasks queued for one side's thread (the server's or the client's); the host runs them between its actions. */
package host;

import java.util.ArrayDeque;

public final class TaskQueue {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void add(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queue until it is empty; says whether anything ran. */
    public boolean runAll() {
        boolean ran = !tasks.isEmpty();
        while (!tasks.isEmpty()) tasks.poll().run();
        return ran;
    }
}
