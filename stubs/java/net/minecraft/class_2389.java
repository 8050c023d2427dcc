// Stand-in for Minecraft's pane block class.
package net.minecraft;

public class class_2389 extends class_2248 {
}
