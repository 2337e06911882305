/* Stand-in for GeckoLib's AnimationState: what a controller's handler is given. */
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final AnimationController<T> controller;

    public AnimationState(AnimationController<T> controller) {
        this.controller = controller;
    }

    public AnimationController<T> getController() { return controller; }
}
