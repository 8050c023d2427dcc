// Stand-in for Minecraft's fluid block class.
package net.minecraft;

public class class_2404 extends class_2248 {
}
