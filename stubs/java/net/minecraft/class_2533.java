// Stand-in for Minecraft's trapdoor block class.
package net.minecraft;

public class class_2533 extends class_2248 {
}
