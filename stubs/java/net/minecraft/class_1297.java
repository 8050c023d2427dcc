// Stand-in for Minecraft's Entity: its type, world, position and size (width across x and z, height up from the position).
package net.minecraft;

public class class_1297 {
    public class_1299<?> type;
    public class_1937 world;
    public class_243 pos = new class_243(0, 0, 0);
    public double width = 0.6, height = 1.8;

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    public double method_23317() { return pos.field_1352; }

    public double method_23318() { return pos.field_1351; }

    public double method_23321() { return pos.field_1350; }

    public class_243 method_19538() { return pos; }

    public class_238 method_5830() {
        return new class_238(pos.field_1352 - width / 2, pos.field_1351, pos.field_1350 - width / 2,
                pos.field_1352 + width / 2, pos.field_1351 + height, pos.field_1350 + width / 2);
    }
}
