// Stand-in for Minecraft's Box: an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }

    public boolean method_1013() {
        // A max is NaN exactly when its min is: both come from the same pair.
        return Double.isNaN(Math.min(field_1323, Math.min(field_1322, field_1321)));
    }

    public double method_995() { return (method_17939() + (field_1325 - field_1322) + method_17941()) / 3.0; }

    public class_238 method_1014(double value) {
        return new class_238(field_1323 - value, field_1322 - value, field_1321 - value, field_1320 + value, field_1325 + value, field_1324 + value);
    }

    public boolean method_1006(class_243 point) {
        return point.field_1352 >= field_1323 && point.field_1352 < field_1320 && point.field_1351 >= field_1322
                && point.field_1351 < field_1325 && point.field_1350 >= field_1321 && point.field_1350 < field_1324;
    }

    public class_243 method_1005() {
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    public double method_17939() { return field_1320 - field_1323; }

    public double method_17941() { return field_1324 - field_1321; }
}
