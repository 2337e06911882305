/*
 * Holds a single static GroupManager: register accepts one non-null manager and refuses a second
 * until unregister, which calls clear on the current manager (saving its groups) and then forgets
 * it. register and unregister are synchronized, while get and isRegistered read the field without
 * locking. get throws when nothing is registered, so callers check isRegistered first.
 */
package dev.belremex.zenithra.group;

public final class GroupServiceRegistry {
    
    private static GroupManager instance;
    
    private GroupServiceRegistry() {
    }
    
    public static synchronized void register(GroupManager manager) {
        if (instance != null) {
            throw new IllegalStateException("GroupManager is already registered");
        }
        if (manager == null) {
            throw new IllegalArgumentException("Cannot register null manager");
        }
        instance = manager;
    }
    
    public static GroupManager get() {
        GroupManager manager = instance;
        if (manager == null) {
            throw new IllegalStateException("GroupManager has not been registered. Ensure the mod is properly initialized.");
        }
        return manager;
    }
    
    public static boolean isRegistered() {
        return instance != null;
    }
    
    public static synchronized void unregister() {
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }
}
