/*
 * Tells GeckoLib where the beam's geometry, texture and animation files are, each built from the
 * "zenithra" namespace and a fixed path; every BeamEntity gets the same three files, whatever is
 * passed as the animatable.
 */
package dev.belremex.zenithra.entity.beam.model;

import dev.belremex.zenithra.entity.beam.BeamEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BeamModel extends GeoModel<BeamEntity> {
    @Override
    public class_2960 getModelResource(BeamEntity animatable) {
        return class_2960.method_60655("zenithra", "geo/beam.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BeamEntity animatable) {
        return class_2960.method_60655("zenithra", "textures/entity/beam.png");
    }

    @Override
    public class_2960 getAnimationResource(BeamEntity animatable) {
        return class_2960.method_60655("zenithra", "animations/beam.animation.json");
    }
}
