/*
 * Holds the single CityBoundaryManager for the process. register succeeds only while nothing is
 * registered, and get throws until it has been called. unregister calls clear on the manager,
 * which saves its cities and empties it, then drops it so register can run again.
 */
package dev.belremex.zenithra.city;

public final class CityServiceRegistry {

    private static CityBoundaryManager instance;

    private CityServiceRegistry() {
    }

    public static synchronized void register(CityBoundaryManager manager) {
        if (instance != null) {
            throw new IllegalStateException("CityBoundaryManager is already registered");
        }
        // The already-registered check comes first, so passing null while a manager is registered
        // throws IllegalStateException instead.
        if (manager == null) {
            throw new IllegalArgumentException("Cannot register null manager");
        }

        instance = manager;
    }

    public static CityBoundaryManager get() {
        final CityBoundaryManager manager = instance;
        if (manager == null) {
            throw new IllegalStateException(
                    "CityBoundaryManager has not been registered. " +
                    "Ensure the mod is properly initialized."
            );
        }
        return manager;
    }

    public static boolean isRegistered() {
        return instance != null;
    }

    public static synchronized void unregister() {
        // Calling unregister when nothing is registered does nothing.
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }
}
