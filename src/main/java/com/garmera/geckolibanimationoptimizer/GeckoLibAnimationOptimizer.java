/*
 * Client entry point whose only work is loading the JSON configuration into ClientConfig; MOD_ID
 * also names that file.
 */
package com.garmera.geckolibanimationoptimizer;

import net.fabricmc.api.ClientModInitializer;

public final class GeckoLibAnimationOptimizer implements ClientModInitializer {
    public static final String MOD_ID = "geckolib_animation_optimizer";

    @Override
    public void onInitializeClient() {
        ClientConfig.load();
    }
}
