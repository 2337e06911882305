/* Stand-in for GeckoLib's AnimatableInstanceCache: an animatable's controllers, registered on first use. */
package software.bernie.geckolib.animatable.instance;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

public abstract class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private List<AnimationController<?>> controllers;

    protected AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /** Host side: runs each controller once, as a frame does, and gives the animations they play. */
    public List<RawAnimation> animate() {
        if (controllers == null) {
            AnimatableManager.ControllerRegistrar registrar = new AnimatableManager.ControllerRegistrar();
            animatable.registerControllers(registrar);
            controllers = registrar.controllers;
        }
        List<RawAnimation> playing = new ArrayList<>();
        for (AnimationController<?> controller : controllers) {
            RawAnimation animation = controller.process();
            if (animation != null) playing.add(animation);
        }
        return playing;
    }
}
