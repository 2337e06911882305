/* Stand-in for Fabric API's WorldRenderEvents: AFTER_ENTITIES is fired once the entities of a frame are drawn. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<WorldRenderEvents.AfterEntities> AFTER_ENTITIES = new Event<>();

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
