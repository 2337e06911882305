/* Stand-in for software.bernie.geckolib.animatable.GeoAnimatable (not served here): declares the members the mod uses. */
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.*;
import software.bernie.geckolib.animation.*;

public interface GeoAnimatable {
    void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers);
    software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache();
}
