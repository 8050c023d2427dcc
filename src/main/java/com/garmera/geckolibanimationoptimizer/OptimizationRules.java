/*
 * Decides which entities may be culled or animation-throttled, and which configured blocks count
 * as see-through. shouldOptimize applies its tests in this order: the global switch, the
 * client-held entities, the looked-at entity, the id blacklist and whitelist, the player and mob
 * switches, then boss protection. Ids are compared as registry id strings, so list entries must
 * use the namespace:path form.
 */
package com.garmera.geckolibanimationoptimizer;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class OptimizationRules {
    /**
     * The tag keys are built once; an entity type counts as a boss if it carries any of the three
     * tags.
     */
    private static final class_6862<class_1299<?>> COMMON_BOSSES_TAG =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60654("c:bosses"));
    private static final class_6862<class_1299<?>> NEOFORGE_BOSSES_TAG =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60654("neoforge:bosses"));
    private static final class_6862<class_1299<?>> FORGE_BOSSES_TAG =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60654("forge:bosses"));

    public static boolean shouldOptimize(class_1297 entity) {
        if (!ClientConfig.isEnabled() || entity == null) return false;

        class_310 minecraft = class_310.method_1551();
        if (minecraft != null) {
            // The two entities the client itself holds are never optimized, whatever the lists
            // say.
            if (entity == minecraft.field_1724 || entity == minecraft.method_1560()) return false;

            if (ClientConfig.isPreserveLookedAtEntity()
                    && minecraft.field_1765 instanceof class_3966 hit
                    && hit.method_17782() == entity) {
                return false;
            }
        }

        String id = class_7923.field_41177.method_10221(entity.method_5864()).toString();
        if (ClientConfig.getEntityBlacklist().contains(id)) return false;

        List<String> whitelist = ClientConfig.getEntityWhitelist();
        // An empty whitelist means no restriction; a non-empty one admits only listed ids, and
        // only after the blacklist has removed its own.
        if (!whitelist.isEmpty() && !whitelist.contains(id)) return false;

        // Players are decided by their own switch alone, skipping the mob switch and the boss
        // check.
        if (entity instanceof class_1657) return ClientConfig.isOptimizeOtherPlayers();
        if (!ClientConfig.isOptimizeMobs()) return false;

        // Non-living entities that pass the mob switch are always optimized; living ones are kept
        // at full quality only when they count as a protected boss.
        return !(entity instanceof class_1309 livingEntity && isProtectedBoss(livingEntity, id));
    }

    private static boolean isProtectedBoss(class_1309 entity, String id) {
        // The boss blacklist beats the whitelist, and both apply even with boss preservation off;
        // an id on both lists is never protected.
        if (ClientConfig.getBossBlacklist().contains(id)) return false;
        if (ClientConfig.getBossWhitelist().contains(id)) return true;
        if (!ClientConfig.isPreserveBossAnimations()) return false;

        // Bosses are recognised by the common boss tags or by a high maximum health.
        double threshold = ClientConfig.getBossHealthThreshold();
        return entity.method_5864().method_20210(COMMON_BOSSES_TAG)
                || entity.method_5864().method_20210(NEOFORGE_BOSSES_TAG)
                || entity.method_5864().method_20210(FORGE_BOSSES_TAG)
                || (threshold > 0.0 && entity.method_6063() >= threshold);
    }

    public static boolean isConfiguredTransparentBlock(class_2680 state) {
        // A null state is never transparent; otherwise the block's registry id must appear
        // verbatim in the configured list.
        return state != null
                && ClientConfig.getVisibilityTransparentBlocks().contains(
                class_7923.field_41175.method_10221(state.method_26204()).toString());
    }
}
