/* Stand-in for Fabric API's ResourceManagerHelper: keeps the reload listeners of each resource type. */
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

public interface ResourceManagerHelper {
    /** Host side: the listeners by resource type. */
    Map<class_3264, List<IdentifiableResourceReloadListener>> LISTENERS = new EnumMap<>(class_3264.class);

    static ResourceManagerHelper get(class_3264 type) {
        return listener -> LISTENERS.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    void registerReloadListener(IdentifiableResourceReloadListener listener);

    /** Host side: a resource (re)load: tells every synchronous listener, in order of registration. */
    static void reloadAll(class_3300 manager) {
        for (List<IdentifiableResourceReloadListener> listeners : LISTENERS.values()) {
            for (IdentifiableResourceReloadListener listener : listeners) {
                // Only synchronous listeners run here, unlike Fabric API, which runs every
                // registered listener.
                if (listener instanceof class_4013 reloader) reloader.method_14491(manager);
            }
        }
    }
}
