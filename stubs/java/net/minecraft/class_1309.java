// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float maxHealth = 20;

    public float method_6063() { return maxHealth; }
}
