/* Stand-in for net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents (not served here): declares the members the mod uses. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.*;

public final class ClientTickEvents {
    public static final Event<ClientTickEvents.EndTick> END_CLIENT_TICK = new Event<>();
    public interface EndTick {
        void onEndTick(net.minecraft.class_310 client);
    }
}
