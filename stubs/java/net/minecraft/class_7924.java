// Stand-in for Minecraft's RegistryKeys: the entity type registry's key.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_7922<class_1299<?>>> field_41266 = new class_5321<>(class_2960.method_60654("entity_type"));
}
