package dev.belremex.zenithra.indicator;

/**
 * Static registry for accessing the KillIndicatorService
 * without needing direct references to the implementation.
 */
public final class ServiceRegistry {
    /**
     * The field is not volatile, so get() and isRegistered() read it without synchronization; only
     * register() holds the lock.
     */
    private static KillIndicatorService instance = null;

    private ServiceRegistry() {} // Prevent instantiation

    /**
     * Registers a KillIndicatorService implementation.
     *
     * @param service The service implementation to register
     * @throws IllegalStateException if a service is already registered
     * @throws IllegalArgumentException if the service is null
     */
    public static synchronized void register(KillIndicatorService service) {
        // Registration happens exactly once; a second call throws even with the same instance, and
        // the null check only runs after that.
        if (instance != null) {
            throw new IllegalStateException("KillIndicatorService is already registered");
        }
        if (service == null) {
            throw new IllegalArgumentException("Cannot register null service");
        }
        instance = service;
    }

    /**
     * Gets the registered KillIndicatorService instance.
     *
     * @return The KillIndicatorService implementation
     * @throws IllegalStateException if no service is registered
     */
    public static KillIndicatorService get() {
        // The field is read into a local once so the null check and the return see the same value.
        KillIndicatorService service = instance;
        if (service == null) {
            throw new IllegalStateException(
                "KillIndicatorService has not been registered. " +
                "Ensure the mod is properly initialized."
            );
        }
        return service;
    }

    /**
     * Checks if a service is currently registered.
     *
     * @return true if a service is registered, false otherwise
     */
    public static boolean isRegistered() {
        return instance != null;
    }
}
