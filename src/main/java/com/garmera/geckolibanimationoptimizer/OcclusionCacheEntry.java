/*
 * Immutable snapshot of one occlusion test: the tick, camera position and entity position it used,
 * and its result.
 */
package com.garmera.geckolibanimationoptimizer;

import net.minecraft.class_243;

public record OcclusionCacheEntry(long checkedAtTick, class_243 cameraPosition, class_243 entityPosition, boolean visible) {
}
