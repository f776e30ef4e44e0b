// Stand-in for Minecraft's class_1657 (PlayerEntity): an entity with a hurt time.
package net.minecraft;

public class class_1657 extends class_1297 {
    /** Hurt time: set when damaged, counts down by one each tick. */
    public int field_6235;

    public class_1657(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
