/* Stand-in for Fabric API's Event: holds the registered listeners; the host calls them. */
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host side: calls each listener in order of registration. */
    public void fire(Consumer<T> call) {
        for (T listener : List.copyOf(listeners)) call.accept(listener);
    }
}
