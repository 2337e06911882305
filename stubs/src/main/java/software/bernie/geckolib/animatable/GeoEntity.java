/* Stand-in for software.bernie.geckolib.animatable.GeoEntity (not served here): declares the members the mod uses. */
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
