// Stand-in for Minecraft's World: blocks in a map (absent is air) and a settable game time.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public long time;

    @Override
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }

    public long method_8510() { return time; }
}
