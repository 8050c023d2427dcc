/*
 * Adds stricter culling to the visibility check for renderers that are GeckoLib renderers. After
 * the original check says yes, an optimizable entity is rejected when its box, enlarged by the
 * configured margin, lies outside the frustum. With occlusion culling on, it is also rejected when
 * three rays from the camera to its box are all blocked. Occlusion results are cached per renderer
 * and entity. They are reused within the check interval while camera and entity positions stay
 * within 0.0625 of the cached ones by method_1025.
 */
package com.garmera.geckolibanimationoptimizer.mixin;

import com.garmera.geckolibanimationoptimizer.ClientConfig;
import com.garmera.geckolibanimationoptimizer.OcclusionCacheEntry;
import com.garmera.geckolibanimationoptimizer.OcclusionVisibility;
import com.garmera.geckolibanimationoptimizer.OptimizationRules;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4604;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.renderer.GeoRenderer;

@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297> {
    /**
     * Weakly keyed by entity; created on this renderer's first occlusion test.
     */
    @Unique private Map<class_1297, OcclusionCacheEntry> geckolibAnimationOptimizer$occlusionCache;

    @Inject(method = "shouldRender", at = @At("RETURN"), cancellable = true)
    private void geckolibAnimationOptimizer$applyStrictFrustumCulling(
            T entity, class_4604 frustum, double camX, double camY, double camZ, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        // Only narrows the original answer: an entity already rejected is never made visible.
        if (!callbackInfoReturnable.getReturnValueZ()) return;
        if (!((Object) this instanceof GeoRenderer<?>)) return;
        if (!OptimizationRules.shouldOptimize(entity)) return;

        class_238 box = entity.method_5830();
        // For example, an entity at (10, 64, 10) with an unusable box gets the cube from (8, 62,
        // 8) to (12, 66, 12).
        if (box.method_1013() || box.method_995() == 0.0) {
            // Fall back to a fixed box around the entity when its bounding box is invalid or empty.
            box = new class_238(
                    entity.method_23317() - 2.0, entity.method_23318() - 2.0, entity.method_23321() - 2.0,
                    entity.method_23317() + 2.0, entity.method_23318() + 2.0, entity.method_23321() + 2.0);
        }

        // The expanded box is used only for the frustum test; the occlusion rays aim at the
        // unexpanded box.
        class_238 expandedBox = box.method_1014(ClientConfig.getCullingBoundsExpansion());
        if (ClientConfig.isFrustumCullingEnabled() && !frustum.method_23093(expandedBox)) {
            callbackInfoReturnable.setReturnValue(false);
            return;
        }

        if (ClientConfig.isOcclusionCullingEnabled()
                && !geckolibAnimationOptimizer$isVisibleThroughBlocks(
                entity, box, new class_243(camX, camY, camZ))) {
            callbackInfoReturnable.setReturnValue(false);
        }
    }

    @Unique
    private boolean geckolibAnimationOptimizer$isVisibleThroughBlocks(class_1297 entity, class_238 box, class_243 camera) {
        // A camera inside the entity's box always sees the entity.
        if (box.method_1006(camera)) return true;

        // World time drives cache expiry, so cached results age with game ticks rather than with
        // frames.
        long gameTime = entity.method_37908().method_8510();
        int interval = ClientConfig.getOcclusionCheckIntervalTicks();
        if (geckolibAnimationOptimizer$occlusionCache == null) {
            geckolibAnimationOptimizer$occlusionCache = new WeakHashMap<>();
        }

        OcclusionCacheEntry occlusionCacheEntry = geckolibAnimationOptimizer$occlusionCache.get(entity);
        class_243 entityPos = entity.method_19538();

        // With interval 2, a check at tick 100 serves ticks 100 and 101. A current time below the
        // cached tick fails the first test and forces a fresh check.
        if (occlusionCacheEntry != null
                && gameTime >= occlusionCacheEntry.checkedAtTick()
                && gameTime - occlusionCacheEntry.checkedAtTick() < interval
                && occlusionCacheEntry.cameraPosition().method_1025(camera) < 0.0625
                && occlusionCacheEntry.entityPosition().method_1025(entityPos) < 0.0625) {
            return occlusionCacheEntry.visible();
        }

        class_243 center = box.method_1005();
        // The margin is capped at 0.05 and at a tenth of the smaller of the two measured extents,
        // e.g. 0.03 for a 0.3-wide box. This keeps clamped target points just inside the faces.
        double margin = Math.min(0.05, Math.min(box.method_17939(), box.method_17941()) * 0.1);
        // A point near the top of the box.
        class_243 upperCenter = new class_243(center.field_1352, class_3532.method_16436(0.85, box.field_1322, box.field_1325), center.field_1350);
        // The box point nearest the camera, found by clamping each camera coordinate into the box
        // shrunk by the margin on every side.
        class_243 closestPoint = new class_243(
                class_3532.method_15350(camera.field_1352, box.field_1323 + margin, box.field_1320 - margin),
                class_3532.method_15350(camera.field_1351, box.field_1322 + margin, box.field_1325 - margin),
                class_3532.method_15350(camera.field_1350, box.field_1321 + margin, box.field_1324 - margin));

        // Any one clear ray makes the entity visible, and the later rays are cast only if the
        // earlier ones are blocked.
        boolean visible = OcclusionVisibility.hasClearRay(entity.method_37908(), camera, closestPoint)
                || OcclusionVisibility.hasClearRay(entity.method_37908(), camera, center)
                || OcclusionVisibility.hasClearRay(entity.method_37908(), camera, upperCenter);

        // The new result replaces any older entry and records the current camera and entity
        // positions for the next reuse check.
        geckolibAnimationOptimizer$occlusionCache.put(
                entity, new OcclusionCacheEntry(gameTime, camera, entityPos, visible));
        return visible;
    }
}
