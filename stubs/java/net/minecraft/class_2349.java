// Stand-in for Minecraft's fence gate block class.
package net.minecraft;

public class class_2349 extends class_2248 {
}
