// Stand-in for GeckoLib's GeoEntityRenderer: empty, what animated entities are drawn with.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
}
