// Stand-in for Minecraft's VoxelShape: boxes in block-local coordinates.
package net.minecraft;

public class class_265 {
    public static final class_265 EMPTY = new class_265(), FULL_CUBE = new class_265(new class_238(0, 0, 0, 1, 1, 1));

    private final class_238[] boxes;

    public class_265(class_238... boxes) { this.boxes = boxes; }

    public boolean method_1110() { return boxes.length == 0; }

    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {
        double[] from = {start.field_1352 - pos.x(), start.field_1351 - pos.y(), start.field_1350 - pos.z()};
        double[] along = {end.field_1352 - start.field_1352, end.field_1351 - start.field_1351, end.field_1350 - start.field_1350};
        for (class_238 box : boxes) {
            double[] min = {box.field_1323, box.field_1322, box.field_1321}, max = {box.field_1320, box.field_1325, box.field_1324};
            // Clip the segment's [0, 1] range to the box one axis at a time.
            double enter = 0, leave = 1;
            for (int i = 0; i < 3; i++) {
                if (along[i] == 0) {
                    if (from[i] < min[i] || from[i] > max[i]) leave = -1;
                    continue;
                }
                double t1 = (min[i] - from[i]) / along[i], t2 = (max[i] - from[i]) / along[i];
                enter = Math.max(enter, Math.min(t1, t2));
                leave = Math.min(leave, Math.max(t1, t2));
            }
            // The hit result carries no point, face or block, unlike Minecraft's
            // VoxelShape.raycast, whose result holds all three.
            if (enter <= leave) return new class_3965();
        }
        return null;
    }
}
