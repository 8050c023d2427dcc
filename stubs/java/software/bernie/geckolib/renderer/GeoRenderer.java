// Stand-in for GeckoLib's GeoRenderer: a marker for GeckoLib renderers.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
}
