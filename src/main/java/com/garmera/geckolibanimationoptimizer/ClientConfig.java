/*
 * Holds the client options as one mutable Settings object that load() fills from a pretty-printed
 * JSON file in the loader's config directory. If that file is absent, load() writes the defaults
 * to it instead. Other code reads options only through the static getters. These clamp numbers
 * into fixed ranges and turn null lists into empty ones, so a hand-edited file cannot push values
 * out of range. Until load() runs, the getters return the field defaults.
 */
package com.garmera.geckolibanimationoptimizer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class ClientConfig {
    /**
     * Field names are the JSON keys; Gson sets only the keys present in the file, so a missing key
     * keeps the initial value given here.
     */
    public static final class Settings {
        public boolean enabled = true;
        public boolean frustumCullingEnabled = true;
        public boolean occlusionCullingEnabled = false;
        public boolean optimizeMobs = true;
        public boolean optimizeOtherPlayers = false;
        public boolean preserveBossAnimations = true;
        public boolean preserveLookedAtEntity = true;
        public boolean distanceThrottlingEnabled = true;
        public double cullingBoundsExpansion = 0.5;
        public double bossHealthThreshold = 150.0;
        public double distanceThresholdBlocks = 32.0;
        public int occlusionCheckIntervalTicks = 2;
        public int farAnimationFps = 20;
        public List<String> visibilityTransparentBlocks = new ArrayList<>();
        public List<String> entityBlacklist = new ArrayList<>();
        public List<String> entityWhitelist = new ArrayList<>();
        public List<String> bossBlacklist = new ArrayList<>();
        public List<String> bossWhitelist = new ArrayList<>();
    }

    /**
     * load() replaces this object as a whole; a JSON null for a list field leaves that field null,
     * which the list getters turn into an empty list.
     */
    public static Settings settings = new Settings();

    public static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(GeckoLibAnimationOptimizer.MOD_ID + ".json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        try {
            if (Files.exists(configPath)) {
                Settings loaded = gson.fromJson(Files.readString(configPath), Settings.class);
                // A file holding only JSON null parses to null, in which case the defaults stay in
                // place.
                if (loaded != null) settings = loaded;
            } else {
                // The directory is created first so that writing the defaults cannot fail on a
                // missing parent; the in-memory defaults stay in use.
                Files.createDirectories(configPath.getParent());
                Files.writeString(configPath, gson.toJson(settings));
            }
        } catch (Exception exception) {
            // Any read, parse or write error is only logged, and settings keeps whatever it held
            // before.
            System.err.println("[GeckoLib Animation Optimizer] Cannot load configuration: " + exception);
        }
    }

    public static boolean isEnabled() { return settings.enabled; }
    public static boolean isFrustumCullingEnabled() { return settings.frustumCullingEnabled; }
    public static boolean isOcclusionCullingEnabled() { return settings.occlusionCullingEnabled; }
    public static boolean isOptimizeMobs() { return settings.optimizeMobs; }
    public static boolean isOptimizeOtherPlayers() { return settings.optimizeOtherPlayers; }
    public static boolean isPreserveBossAnimations() { return settings.preserveBossAnimations; }
    public static boolean isPreserveLookedAtEntity() { return settings.preserveLookedAtEntity; }
    public static boolean isDistanceThrottlingEnabled() { return settings.distanceThrottlingEnabled; }

    /**
     * Clamps a finite value into [min, max] and replaces NaN or infinity with the fallback; e.g.
     * getDistanceThresholdBlocks turns 2000 into 1024 and NaN into 32.
     */
    private static double number(double value, double fallback, double min, double max) {
        return Double.isFinite(value) ? Math.max(min, Math.min(max, value)) : fallback;
    }

    public static double getCullingBoundsExpansion() { return number(settings.cullingBoundsExpansion, 0.5, 0.0, 64.0); }
    public static double getBossHealthThreshold() { return number(settings.bossHealthThreshold, 150.0, 0.0, 1_000_000.0); }
    public static double getDistanceThresholdBlocks() { return number(settings.distanceThresholdBlocks, 32.0, 1.0, 1024.0); }
    /**
     * Ints need no finiteness check: 0 or a negative value becomes 1, and anything above 20
     * becomes 20.
     */
    public static int getOcclusionCheckIntervalTicks() { return Math.max(1, Math.min(20, settings.occlusionCheckIntervalTicks)); }
    public static int getFarAnimationFps() { return Math.max(1, Math.min(240, settings.farAnimationFps)); }

    /**
     * Returns the stored list itself rather than a copy, so callers see later changes to it.
     */
    private static List<String> list(List<String> value) { return value == null ? List.of() : value; }
    public static List<String> getVisibilityTransparentBlocks() { return list(settings.visibilityTransparentBlocks); }
    public static List<String> getEntityBlacklist() { return list(settings.entityBlacklist); }
    public static List<String> getEntityWhitelist() { return list(settings.entityWhitelist); }
    public static List<String> getBossBlacklist() { return list(settings.bossBlacklist); }
    public static List<String> getBossWhitelist() { return list(settings.bossWhitelist); }
}
