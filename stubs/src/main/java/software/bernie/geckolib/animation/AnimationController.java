/* Stand-in for GeckoLib's AnimationController: asks its handler each frame which animation to play. */
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;

    /**
     * The name and transitionTickTime are ignored here, unlike GeckoLib, which blends animations
     * over those ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationController.AnimationStateHandler<T> animationHandler) {
        this.handler = animationHandler;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        current = rawAnimation;
    }

    /** Host side: runs the handler; the animation it set, or null when it stopped. */
    public RawAnimation process() {
        return handler.handle(new AnimationState<>(this)) == PlayState.CONTINUE ? current : null;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
