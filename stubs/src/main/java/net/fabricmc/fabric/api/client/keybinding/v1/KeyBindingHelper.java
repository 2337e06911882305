/* Stand-in for net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper: adds key bindings to the client's list. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

public final class KeyBindingHelper {
    /** Host: every registered key binding; one with the same translation key replaces the old one. */
    public static final List<net.minecraft.class_304> BINDINGS = new ArrayList<>();

    public static net.minecraft.class_304 registerKeyBinding(net.minecraft.class_304 keyBinding) {
        // A binding with the same translation key is replaced here; Fabric API throws instead.
        BINDINGS.removeIf(b -> b.translationKey.equals(keyBinding.translationKey));
        BINDINGS.add(keyBinding);
        return keyBinding;
    }
}
