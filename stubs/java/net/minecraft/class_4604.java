// Stand-in for Minecraft's Frustum: planes {a, b, c, d}, inside where a*x + b*y + c*z + d >= 0.
package net.minecraft;

public class class_4604 {
    private final double[][] planes;

    public class_4604(double[]... planes) { this.planes = planes; }

    public boolean method_23093(class_238 box) {
        for (double[] p : planes) {
            // The box corner furthest along the plane's normal.
            double x = p[0] > 0 ? box.field_1320 : box.field_1323, y = p[1] > 0 ? box.field_1325 : box.field_1322, z = p[2] > 0 ? box.field_1324 : box.field_1321;
            if (p[0] * x + p[1] * y + p[2] * z + p[3] < 0) return false;
        }
        return true;
    }
}
