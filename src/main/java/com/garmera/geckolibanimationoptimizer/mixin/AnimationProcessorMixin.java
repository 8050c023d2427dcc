/*
 * Throttles GeckoLib animation for distant entities by cancelling tickAnimation at its start. For
 * each optimizable entity farther from the camera than the threshold, animation time is mapped to
 * a frame bucket at the configured far frame rate. A tick is skipped when that bucket equals the
 * last one seen for the entity. Entities that come back within range drop their bucket, so their
 * next far tick runs. The bucket map belongs to each processor instance and is weakly keyed.
 */
package com.garmera.geckolibanimationoptimizer.mixin;

import com.garmera.geckolibanimationoptimizer.ClientConfig;
import com.garmera.geckolibanimationoptimizer.OptimizationRules;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;

@Mixin(value = AnimationProcessor.class, remap = false, priority = 500)
public abstract class AnimationProcessorMixin<T extends GeoAnimatable> {
    /**
     * Created lazily on the first far tick; holds the last bucket animated for each entity by this
     * processor.
     */
    @Unique private Map<class_1297, Long> geckolibAnimationOptimizer$lastUpdateBuckets;

    @Inject(method = "tickAnimation", at = @At("HEAD"), cancellable = true, remap = false)
    private void geckolibAnimationOptimizer$limitDistantAnimationFps(
            T animatable, GeoModel<T> geoModel, AnimatableManager<T> animatableManager, double animTime,
            AnimationState<T> animationState, boolean resetting, CallbackInfo callbackInfo) {
        if (!ClientConfig.isDistanceThrottlingEnabled()) return;

        class_1297 entity = geckolibAnimationOptimizer$getEntity(animatable, animationState);
        if (!OptimizationRules.shouldOptimize(entity) || entity == null) return;

        class_310 minecraft = class_310.method_1551();
        // Without a world or game renderer there is no camera to measure from, so the tick runs
        // unthrottled.
        if (minecraft.field_1687 == null || minecraft.field_1773 == null) return;
        class_4184 camera = minecraft.field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        double thresholdBlocks = ClientConfig.getDistanceThresholdBlocks();
        double dx = entity.method_23317() - cameraPos.field_1352;
        double dy = entity.method_23318() - cameraPos.field_1351;
        double dz = entity.method_23321() - cameraPos.field_1350;

        // Squared distances avoid a square root; with the default of 32 blocks, the squared limit
        // is 1024.
        if (dx * dx + dy * dy + dz * dz <= thresholdBlocks * thresholdBlocks) {
            if (geckolibAnimationOptimizer$lastUpdateBuckets != null) {
                geckolibAnimationOptimizer$lastUpdateBuckets.remove(entity);
            }
            return;
        }

        // Skip the tick while the animation time stays in the same frame bucket.
        int fps = ClientConfig.getFarAnimationFps();
        // With 10 fps, animTime 4.0 and 5.9 map to 2.0 and 2.95, both bucket 2, so the second tick
        // is skipped. The tiny offset lifts values such as 2.99999999 into bucket 3.
        long bucket = (long) Math.floor(animTime * fps / 20.0 + 1.0e-7);
        if (geckolibAnimationOptimizer$lastUpdateBuckets == null) {
            geckolibAnimationOptimizer$lastUpdateBuckets = new WeakHashMap<>();
        }
        Long previousBucket = geckolibAnimationOptimizer$lastUpdateBuckets.put(entity, bucket);
        // put records the new bucket before the comparison, so an entity's first far tick always
        // runs, and any changed bucket, even a lower one after time resets, also runs.
        if (previousBucket != null && previousBucket == bucket) callbackInfo.cancel();
    }

    @Unique
    private class_1297 geckolibAnimationOptimizer$getEntity(T animatable, AnimationState<T> animationState) {
        // Entity animatables are used directly; other animatables fall back to the entity stored
        // in the animation state's data.
        if (animatable instanceof class_1297 entity) return entity;
        return animationState.getData(DataTickets.ENTITY);
    }
}
