/*
 * Runs entities through GeckoLib's entity renderer check and its animation processor with the
 * mod's settings in force, to show when a mob is hidden or an animation update is skipped. JUnit
 * makes a new instance per test, so settings, client, world and processor start fresh for each
 * one. The settings object is the one ClientConfig reads, so a field set here applies at once
 * without reloading. Mobs at positive x are on the inside of the single frustum plane and those at
 * negative x are outside it, and processor.ticks counts the animation updates that were let
 * through.
 */
package com.garmera.geckolibanimationoptimizer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The jobs through the stand-in renderer and animation processor, as the mixins change them; the camera is at the origin, looking along +x. */
class OptimizerJobsTest {
    static class Mob extends class_1309 implements GeoAnimatable {}

    final ClientConfig.Settings settings = ClientConfig.settings = new ClientConfig.Settings();
    final class_310 client = new class_310();
    final class_638 world = new class_638();
    final class_897 renderer = new GeoEntityRenderer();
    /**
     * Plane {1, 0, 0, 0} keeps a box whose largest x is at least 0. mob(10) spans x 9.7 to 10.3
     * and passes; mob(-10) spans -10.3 to -9.7 and fails.
     */
    final class_4604 ahead = new class_4604(new double[] {1, 0, 0, 0});
    final AnimationProcessor processor = new AnimationProcessor();

    {
        client.field_1687 = world;
        client.field_1773 = new class_757();
        client.field_1724 = new class_746();
    }

    <T extends class_1297> T place(T entity, double x) {
        entity.type = new class_1299();
        entity.world = world;
        entity.pos = new class_243(x, 0, 0);
        return entity;
    }

    Mob mob(double x) { return place(new Mob(), x); }

    Mob typed(String id) {
        Mob mob = mob(-10);
        class_7923.field_41177.put(mob.type, class_2960.method_60654(id));
        return mob;
    }

    /**
     * Fills x 5, y -1 to 2, z -1 to 1 with opaque full cubes, which lie across the line to a mob
     * at x 10 (its box runs y 0 to 1.8). A later call overwrites the same positions, so the latest
     * block wins.
     */
    void wall(class_2248 block) {
        for (int y = -1; y < 3; y++) for (int z = -1; z < 2; z++) world.blocks.put(new class_2338(5, y, z), new class_2680(block, true, class_265.FULL_CUBE));
    }

    boolean drawn(class_1297 entity) { return renderer.method_3933(entity, ahead, 0, 0, 0); }

    /** For entities behind the camera: culled only when optimised. */
    boolean culled(class_1297 entity) { return !drawn(entity); }

    void tick(GeoAnimatable animatable, AnimationState state, double... animTimes) {
        for (double animTime : animTimes) processor.tickAnimation(animatable, null, null, animTime, state, false);
    }

    @Test
    void drawsGeckoLibMobsInsideTheFrustumOnly() {
        assertTrue(drawn(mob(10)));
        assertFalse(drawn(mob(-10)));
    }

    @Test
    void frustumCullingKeepsTheGamesResultWhereItDoesNotApply() {
        assertTrue(new class_897().method_3933(mob(-10), ahead, 0, 0, 0));
        settings.frustumCullingEnabled = false;
        assertTrue(drawn(mob(-10)));
    }

    @Test
    void frustumTestGrowsTheBoxAndReplacesAnEmptyOrBrokenOne() {
        // The box ends 0.3 behind the plane, within the 0.5 margin.
        assertTrue(drawn(mob(-0.6)));
        Mob empty = mob(-1.5), broken = mob(-10);
        empty.width = empty.height = 0;
        broken.width = Double.NaN;
        // Both are tested as the box of 2 blocks around them.
        assertTrue(drawn(empty));
        assertFalse(drawn(broken));
    }

    @Test
    void occlusionHidesMobsBehindOpaqueBlocksOnly() {
        settings.occlusionCullingEnabled = true;
        class_2248 stone = new class_2248();
        wall(stone);
        assertFalse(drawn(mob(10)));
        // Every one of these block subclasses is laid as an opaque full cube, yet none may hide
        // the mob, so the choice goes by the block's class, not the state's flag or shape. Each
        // round uses a new mob, so no result cached for an earlier one is reused.
        for (class_2248 block : List.of(new class_8923(), new class_2389(), new class_2323(), new class_2533(), new class_2354(), new class_2349(), new class_2404())) {
            wall(block);
            assertTrue(drawn(mob(10)), block.getClass().getSimpleName());
        }
        wall(stone);
        class_7923.field_41175.put(stone, class_2960.method_60654("test:stone"));
        settings.visibilityTransparentBlocks.add("test:stone");
        assertTrue(drawn(mob(10)));
    }

    @Test
    void occlusionAlwaysSeesAMobWhoseBoxHoldsTheCamera() {
        settings.occlusionCullingEnabled = true;
        world.blocks.put(new class_2338(1, 0, 0), new class_2680(new class_2248(), true, class_265.FULL_CUBE));
        // The box starts at x 0.97, the camera is at 0.98, and the rays' ends all lie past the stone at x 1.
        Mob big = mob(2.97);
        big.width = 4;
        assertTrue(renderer.method_3933(big, ahead, 0.98, 0.5, 0));
    }

    @Test
    void occlusionResultsAreReusedWithinTheIntervalWhileNothingMoves() {
        settings.occlusionCullingEnabled = true;
        wall(new class_2248());
        Mob mob = mob(10);
        // Trace: at time 0 the wall hides the mob. At time 1 the wall is gone, but the cached
        // hidden result is still used. At time 2 it is checked again and the mob shows. Moving the
        // mob to z 0.5 then forces a fresh check at the same time 2, which finds the rebuilt wall.
        assertFalse(drawn(mob));
        world.blocks.clear();
        world.time = 1;
        assertFalse(drawn(mob));
        world.time = 2;
        assertTrue(drawn(mob));
        wall(new class_2248());
        mob.pos = new class_243(10, 0, 0.5);
        assertFalse(drawn(mob));
    }

    @Test
    void farMobsTickOnceAFrameBucketAndNearOnesEveryTick() {
        // x 40 is past the default 32-block threshold. With the default 20 far frames a second, a
        // bucket spans one tick: times 0, 1/3 and 2/3 share one bucket, and 1 and 4/3 share the
        // next, so 2 of 5 calls run.
        tick(mob(40), new AnimationState(), 0, 1 / 3.0, 2 / 3.0, 1, 4 / 3.0);
        assertEquals(2, processor.ticks);
        // At x 10 every call runs, even three at the same time: 2 + 3 = 5.
        tick(mob(10), new AnimationState(), 0, 0, 0);
        assertEquals(5, processor.ticks);
    }

    @Test
    void throttlingFindsItsEntityAndForgetsItWhenItComesNear() {
        Mob mob = mob(40);
        tick(mob, new AnimationState(), 0);
        mob.pos = new class_243(10, 0, 0);
        tick(mob, new AnimationState(), 0.1);
        mob.pos = new class_243(40, 0, 0);
        // Coming near at 0.1 makes the processor forget the mob's bucket, so 0.2, in the same
        // bucket as 0, still runs: 3 in all.
        tick(mob, new AnimationState(), 0.2);
        assertEquals(3, processor.ticks);

        GeoAnimatable item = new GeoAnimatable() {};
        AnimationState holder = new AnimationState();
        // This animatable is not an entity; the far mob is found through the state's ENTITY data.
        // Of two calls at time 0, only one runs (4); without that data both run (6).
        holder.setData(DataTickets.ENTITY, mob(40));
        tick(item, holder, 0, 0);
        tick(item, new AnimationState(), 0, 0);
        assertEquals(6, processor.ticks);

        settings.distanceThrottlingEnabled = false;
        tick(mob, new AnimationState(), 0.2);
        assertEquals(7, processor.ticks);
    }

    @Test
    void neverOptimisesThePlayerTheCameraEntityOrTheLookedAtEntity() {
        settings.optimizeOtherPlayers = true;
        assertFalse(culled(place(client.field_1724, -10)));
        client.cameraEntity = mob(-10);
        assertFalse(culled(client.cameraEntity));
        Mob lookedAt = mob(-10);
        client.field_1765 = new class_3966(lookedAt);
        assertFalse(culled(lookedAt));
        settings.preserveLookedAtEntity = false;
        assertTrue(culled(lookedAt));
    }

    @Test
    void settingsChooseWhichEntitiesAreOptimised() {
        Mob a = typed("test:a"), b = typed("test:b");
        class_1657 otherPlayer = place(new class_1657(), -10);
        assertTrue(culled(a));
        assertFalse(culled(otherPlayer));
        settings.optimizeOtherPlayers = true;
        assertTrue(culled(otherPlayer));
        // A non-empty whitelist limits optimising to its ids, so b is kept, and the blacklist then
        // beats the whitelist for a. With optimizeMobs off, b is kept, and with enabled off
        // nothing is culled, not even another player.
        settings.entityWhitelist.add("test:a");
        assertTrue(culled(a));
        assertFalse(culled(b));
        settings.entityBlacklist.add("test:a");
        assertFalse(culled(a));
        settings.entityWhitelist.clear();
        settings.optimizeMobs = false;
        assertFalse(culled(b));
        settings.enabled = false;
        assertFalse(culled(otherPlayer));
    }

    @Test
    void bossesAreProtectedByTagOrHealthUnlessTheBossListsSayOtherwise() {
        for (String tag : List.of("c:bosses", "neoforge:bosses", "forge:bosses")) {
            Mob boss = mob(-10);
            boss.type.tags.add(class_6862.method_40092(class_7924.field_41266, class_2960.method_60654(tag)));
            assertFalse(culled(boss), tag);
        }
        Mob boss = typed("test:boss"), other = typed("test:other");
        // Health 150 protects both mobs while preserveBossAnimations is on. With its id in both
        // boss lists, the blacklist wins and boss is culled. After the health rule is switched
        // off, the whitelist alone still keeps boss drawn.
        boss.maxHealth = other.maxHealth = 150;
        assertFalse(culled(boss));
        settings.bossBlacklist.add("test:boss");
        settings.bossWhitelist.add("test:boss");
        assertTrue(culled(boss));
        settings.bossBlacklist.clear();
        settings.preserveBossAnimations = false;
        assertTrue(culled(other));
        assertFalse(culled(boss));
    }
}
