// Stand-in for GeckoLib's GeoAnimatable: a marker for animated objects.
package software.bernie.geckolib.animatable;

public interface GeoAnimatable {
}
