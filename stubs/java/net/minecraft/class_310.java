// Stand-in for Minecraft's MinecraftClient: the one instance the game made, its world, renderer, player, crosshair target and camera entity.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_757 field_1773;
    public class_746 field_1724;
    public class_239 field_1765;
    public class_1297 cameraEntity;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public class_1297 method_1560() { return cameraEntity; }
}
