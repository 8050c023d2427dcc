// Stand-in for Minecraft's Registries: entity types and blocks.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("pig");
    public static final class_7922<class_2248> field_41175 = new class_7922<>("air");
}
