// Stand-in for Minecraft's fence block class.
package net.minecraft;

public class class_2354 extends class_2248 {
}
