// Stand-in for Minecraft's glass-like block class.
package net.minecraft;

public class class_8923 extends class_2248 {
}
