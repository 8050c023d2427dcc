// Stand-in for Minecraft's BlockView: block lookup and the walk through the blocks along a segment.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    static <T, C> T method_17744(class_243 start, class_243 end, C context, BiFunction<C, class_2338, T> hit, Function<C, T> miss) {
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] along = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
        int[] block = new int[3], step = new int[3];
        // next: the fraction of the segment at which it crosses into the next block on each axis.
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            block[i] = (int) Math.floor(from[i]);
            step[i] = (int) Math.signum(along[i]);
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / along[i]);
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? block[i] + 1 - from[i] : from[i] - block[i]) * delta[i];
        }
        while (true) {
            T result = hit.apply(context, new class_2338(block[0], block[1], block[2]));
            if (result != null) return result;
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[axis] > 1) return miss.apply(context);
            block[axis] += step[axis];
            next[axis] += delta[axis];
        }
    }
}
