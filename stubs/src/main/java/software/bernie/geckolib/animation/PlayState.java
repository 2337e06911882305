/* Stand-in for software.bernie.geckolib.animation.PlayState (not served here): declares the members the mod uses. */
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE, STOP;
}
