/*
 * Registers a client key mapping, bound to G by default, and checks it at the end of every client
 * tick. Each time method_1436 reports true, it sends an invitations request to the server. It then
 * opens GroupScreen when ClientGroupCache has a group for the local player, or NoGroupScreen
 * otherwise. register must run first; until then getKeyBinding returns null.
 */
package dev.belremex.zenithra.gui.group;

import dev.belremex.zenithra.group.ClientGroupCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.network.group.GroupInvitationsRequestPayload;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class GroupGuiKeyBinding {
    private static class_304 keyBinding;

    private GroupGuiKeyBinding() {
    }

    public static void register() {
        keyBinding = new class_304(
            "key.zenithra.group_gui",
            GLFW.GLFW_KEY_G,
            "key.categories.zenithra"
        );
        KeyBindingHelper.registerKeyBinding(keyBinding);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (keyBinding.method_1436()) {
                class_746 player = client.field_1724;
                // Without a local player the whole tick callback returns, so the loop stops at
                // once.
                if (player == null) return;
                
                UUID playerId = player.method_5667();
                Optional<Group> groupOpt = ClientGroupCache.getPlayerGroup(playerId);
                
                // The request goes out whether or not the player has a group, before either screen
                // is opened.
                ClientPlayNetworking.send(new GroupInvitationsRequestPayload());
                
                // The choice rests only on the client-side cache; the server's answer to the
                // request just sent is not awaited.
                if (groupOpt.isPresent()) {
                    client.method_1507(new GroupScreen());
                } else {
                    client.method_1507(new NoGroupScreen());
                }
            }
        });
    }

    public static class_304 getKeyBinding() {
        return keyBinding;
    }
}
