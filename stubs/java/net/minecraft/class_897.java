// Stand-in for Minecraft's EntityRenderer: the game's own shouldRender checks are not rebuilt, so it draws every entity.
package net.minecraft;

public class class_897<T extends class_1297> {
    public boolean method_3933(T entity, class_4604 frustum, double camX, double camY, double camZ) { return true; }
}
