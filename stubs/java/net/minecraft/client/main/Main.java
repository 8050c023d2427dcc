// Stand-in for the game's start: one short scene of GeckoLib entities, drawn and animated at 60 frames a second for 2 seconds.
package net.minecraft.client.main;

import net.minecraft.*;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class Main {
    static class Mob extends class_1309 implements GeoAnimatable {}

    static class Player extends class_1657 implements GeoAnimatable {}

    /**
     * Arguments are ignored and no game starts. Instead, it builds a fixed scene and prints each
     * entity's distance and how many of 120 frames drew and animated it, whereas Minecraft's Main
     * parses options and launches the client.
     */
    public static void main(String[] args) {
        class_310 client = new class_310();
        class_638 world = client.field_1687 = new class_638();
        client.field_1773 = new class_757();
        client.cameraEntity = client.field_1724 = new class_746();
        class_243 camera = client.field_1773.camera.pos = client.field_1724.pos = new class_243(0, 1.5, 0);
        // Looking along +x, 90 degrees wide and high.
        class_4604 frustum = new class_4604(new double[] {1, 0, -1, 0}, new double[] {1, 0, 1, 0}, new double[] {1, -1, 0, 1.5}, new double[] {1, 1, 0, -1.5});
        class_2248 stone = new class_2248(), glass = new class_8923();
        class_7923.field_41175.put(stone, class_2960.method_60654("stone"));
        for (int y = 0; y < 4; y++) {
            for (int z = 5; z < 10; z++) {
                world.blocks.put(new class_2338(15, y, z), new class_2680(stone, true, class_265.FULL_CUBE));
                world.blocks.put(new class_2338(15, y, -z), new class_2680(glass, true, class_265.FULL_CUBE));
            }
        }
        class_1299 mob = new class_1299(), boss = new class_1299(), player = new class_1299();
        class_7923.field_41177.put(mob, class_2960.method_60654("zombie"));
        class_7923.field_41177.put(boss, class_2960.method_60654("wither"));
        class_7923.field_41177.put(player, class_2960.method_60654("player"));
        String[] names = {"near mob", "far mob", "mob behind the camera", "mob behind stone", "mob behind glass", "far boss", "far other player"};
        class_1299[] types = {mob, mob, mob, mob, mob, boss, player};
        double[][] places = {{10, 0}, {50, 3}, {-10, 0}, {20, 10}, {20, -10}, {60, -5}, {45, 8}};
        class_1309[] entities = new class_1309[names.length];
        AnimationProcessor[] processors = new AnimationProcessor[names.length];
        for (int i = 0; i < names.length; i++) {
            entities[i] = types[i] == player ? new Player() : new Mob();
            entities[i].type = types[i];
            entities[i].world = world;
            entities[i].pos = new class_243(places[i][0], 0, places[i][1]);
            if (types[i] == boss) entities[i].maxHealth = 300;
            processors[i] = new AnimationProcessor();
        }
        GeoEntityRenderer renderer = new GeoEntityRenderer();
        int[] drawn = new int[names.length];
        for (int frame = 0; frame < 120; frame++) {
            world.time = frame / 3;
            for (int i = 0; i < names.length; i++) {
                if (renderer.method_3933(entities[i], frustum, camera.field_1352, camera.field_1351, camera.field_1350)) drawn[i]++;
                processors[i].tickAnimation((GeoAnimatable) entities[i], null, null, frame / 3.0, new AnimationState(), false);
            }
        }
        for (int i = 0; i < names.length; i++) {
            System.out.printf("%-22s %5.1f blocks  drawn %3d of 120 frames, animated %3d of 120%n",
                    names[i], Math.sqrt(entities[i].pos.method_1025(camera)), drawn[i], processors[i].ticks);
        }
    }
}
