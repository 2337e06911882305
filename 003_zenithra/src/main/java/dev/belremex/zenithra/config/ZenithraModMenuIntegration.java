package dev.belremex.zenithra.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Mod Menu integration for Zenithra configuration GUI.
 */
@Environment(EnvType.CLIENT)
public class ZenithraModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The AutoConfig screen relies on ZenithraConfig having been registered in onInitialize
        // first.
        return parent -> AutoConfig.getConfigScreen(ZenithraConfig.class, parent).get();
    }
}
