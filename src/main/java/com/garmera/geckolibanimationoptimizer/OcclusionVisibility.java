/*
 * Decides whether a straight segment between two points passes only through blocks that do not
 * hide an entity. hasClearRay walks the blocks along the segment and asks doesNotBlockVisibility
 * about each one. Blocks that pass that test, or whose shape the segment misses, are ignored. The
 * configured transparent list from OptimizationRules is checked before the fixed block kinds.
 */
package com.garmera.geckolibanimationoptimizer;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2389;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2533;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_8923;

public final class OcclusionVisibility {
    public static boolean hasClearRay(class_1922 blockGetter, class_243 start, class_243 end) {
        class_2338 startBlock = class_2338.method_49638(start);
        // The per-block callback returns true to report a blocker and null to pass over a block,
        // and the fallback returns false. After negation, the result is true only for an
        // unobstructed segment.
        return !class_1922.method_17744(start, end, false, (context, position) -> {
            // Do not test the block containing the ray's start point.
            if (position.equals(startBlock)) return null;

            class_2680 state = blockGetter.method_8320(position);
            if (doesNotBlockVisibility(state)) return null;

            class_265 shape = state.method_26201(blockGetter, position);
            // A block that counts as blocking still lets the ray through when its shape is empty
            // or the segment misses that shape within this position.
            if (shape.method_1110() || shape.method_1092(start, end, position) == null) return null;

            return true;
        }, context -> false);
    }

    private static boolean isGlassBlock(class_2248 block) {
        return block instanceof class_8923;
    }

    private static boolean doesNotBlockVisibility(class_2680 blockState) {
        if (OptimizationRules.isConfiguredTransparentBlock(blockState)) return true;
        // Two state checks can clear a block before its class is examined at all.
        if (blockState.method_26215() || !blockState.method_26225()) return true;

        class_2248 block = blockState.method_26204();
        return isGlassBlock(block)
                || block instanceof class_2389
                || block instanceof class_2323
                || block instanceof class_2533
                || block instanceof class_2354
                || block instanceof class_2349
                || block instanceof class_2404;
    }

    private OcclusionVisibility() {
    }
}
