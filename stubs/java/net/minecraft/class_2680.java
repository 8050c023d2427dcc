// Stand-in for Minecraft's BlockState: its block, whether it is opaque, and its shape.
package net.minecraft;

public class class_2680 {
    public static final class_2680 AIR = new class_2680(new class_2248(), false, class_265.EMPTY);

    private final class_2248 block;
    private final boolean opaque;
    private final class_265 shape;

    public class_2680(class_2248 block, boolean opaque, class_265 shape) { this.block = block; this.opaque = opaque; this.shape = shape; }

    public class_2248 method_26204() { return block; }

    /**
     * Only this constant counts as air; in Minecraft, any air block's state does.
     */
    public boolean method_26215() { return this == AIR; }

    public boolean method_26225() { return opaque; }

    public class_265 method_26201(class_1922 world, class_2338 pos) { return shape; }
}
