/* Stand-in for GeckoLib's AnimatableManager: its ControllerRegistrar collects an animatable's controllers. */
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Unlike GeckoLib's, this stub's manager holds no controllers of its own.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    public static final class ControllerRegistrar {
        public final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
