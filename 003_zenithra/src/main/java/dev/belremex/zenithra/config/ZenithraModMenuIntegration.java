package dev.belremex.zenithra.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

/**
 * Mod Menu integration for Zenithra configuration GUI.
 */
@Environment(EnvType.CLIENT)
public class ZenithraModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The AutoConfig screen builder is cast to the platform screen type; this relies on
        // ZenithraConfig having been registered in onInitialize first.
        return parent -> (class_437) AutoConfig.getConfigScreen(ZenithraConfig.class, parent).get();
    }
}
