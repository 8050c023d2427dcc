/*
 * Checks how the client initializer loads the settings file. start resets the static settings,
 * then writes the given text to the file, or deletes the file for null. It then runs the
 * initializer, and each test reads the result back through ClientConfig's getters. A missing file
 * gets the defaults written out, keys the file lacks keep their defaults, and unreadable text
 * keeps all of them. Numbers out of range are clamped or replaced, and a null list becomes empty.
 */
package com.garmera.geckolibanimationoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClientConfigTest {
    private final Path file = Path.of("config", GeckoLibAnimationOptimizer.MOD_ID + ".json");

    private void start(String content) throws IOException {
        // Without this reset, values loaded by an earlier test would stay in the static settings
        // and could hide a file that failed to load.
        ClientConfig.settings = new ClientConfig.Settings();
        if (content == null) Files.deleteIfExists(file); else Files.writeString(file, content);
        new GeckoLibAnimationOptimizer().onInitializeClient();
    }

    @Test
    void firstStartWritesTheDefaultsAndLaterStartsReadTheFile() throws IOException {
        start(null);
        // Both sides are parsed to JSON trees, so only keys and values count, not the written
        // file's indentation or spacing.
        assertEquals(JsonParser.parseString(new Gson().toJson(new ClientConfig.Settings())), JsonParser.parseString(Files.readString(file)));

        start("{\"farAnimationFps\": 5, \"entityBlacklist\": [\"test:a\"]}");
        assertEquals(5, ClientConfig.getFarAnimationFps());
        assertEquals(List.of("test:a"), ClientConfig.getEntityBlacklist());
        assertEquals(32.0, ClientConfig.getDistanceThresholdBlocks());
    }

    @Test
    void emptyOrMalformedFilesKeepTheDefaults() throws IOException {
        for (String content : List.of("", "{\"farAnimationFps\": 5,")) {
            start(content);
            assertEquals(20, ClientConfig.getFarAnimationFps());
        }
    }

    @Test
    void numbersOutOfRangeAreClampedAndNonFiniteOnesFallBack() throws IOException {
        start("{\"distanceThresholdBlocks\": 2000, \"bossHealthThreshold\": -5, \"cullingBoundsExpansion\": NaN,"
                + " \"farAnimationFps\": 0, \"occlusionCheckIntervalTicks\": 99, \"entityWhitelist\": null}");
        // 2000 is cut to 1024, -5 is raised to 0 and fps 0 becomes 1. Interval 99 comes back as
        // 20, NaN gives the default 0.5, and a null whitelist gives an empty list.
        assertEquals(1024.0, ClientConfig.getDistanceThresholdBlocks());
        assertEquals(0.0, ClientConfig.getBossHealthThreshold());
        assertEquals(0.5, ClientConfig.getCullingBoundsExpansion());
        assertEquals(1, ClientConfig.getFarAnimationFps());
        assertEquals(20, ClientConfig.getOcclusionCheckIntervalTicks());
        assertEquals(List.of(), ClientConfig.getEntityWhitelist());
    }
}
