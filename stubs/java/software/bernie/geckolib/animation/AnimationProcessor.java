// Stand-in for GeckoLib's AnimationProcessor: a tick only counts itself, so that skipped ticks can be seen.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class AnimationProcessor<T extends GeoAnimatable> {
    public int ticks;

    public void tickAnimation(T animatable, GeoModel<T> model, AnimatableManager<T> manager, double animTime,
            AnimationState<T> state, boolean crashWhenCantFindBone) {
        ticks++;
    }
}
