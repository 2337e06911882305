/* Stand-in for com.terraformersmc.modmenu.api.ConfigScreenFactory (not served here): declares the members the mod uses. */
package com.terraformersmc.modmenu.api;

import net.minecraft.*;

public interface ConfigScreenFactory<S extends net.minecraft.class_437> {
    S create(net.minecraft.class_437 parent);
}
