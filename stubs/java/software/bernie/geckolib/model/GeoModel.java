// Stand-in for GeckoLib's GeoModel: empty.
package software.bernie.geckolib.model;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class GeoModel<T extends GeoAnimatable> {
}
