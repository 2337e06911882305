/*
 * Gives GeckoLib the obelisk's geometry, texture and animation files from the "zenithra"
 * namespace, whatever is passed as the animatable. The animation file has to define the idle,
 * attack and wait names that ObeliskEntity requests.
 */
package dev.belremex.zenithra.entity.obelisk.model;

import dev.belremex.zenithra.entity.obelisk.ObeliskEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ObeliskModel extends GeoModel<ObeliskEntity> {
    @Override
    public class_2960 getModelResource(ObeliskEntity animatable) {
        return class_2960.method_60655("zenithra", "geo/obelisk.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ObeliskEntity animatable) {
        return class_2960.method_60655("zenithra", "textures/entity/obelisk.png");
    }

    @Override
    public class_2960 getAnimationResource(ObeliskEntity animatable) {
        return class_2960.method_60655("zenithra", "animations/obelisk.animation.json");
    }
}
