// Stand-in for Minecraft's door block class.
package net.minecraft;

public class class_2323 extends class_2248 {
}
