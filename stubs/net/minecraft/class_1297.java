// Stand-in for Minecraft's class_1297 (Entity): a name, an id and a position. setPosition is
// for the example host; the mod calls the intermediary-named members.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static final double EYE_HEIGHT = 1.62;
    private static int nextId;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final class_2561 name;
    private double x;
    private double y;
    private double z;

    public class_1297(String name, double x, double y, double z) {
        this.name = class_2561.method_43470(name);
        setPosition(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_33571() {
        return new class_243(x, y + EYE_HEIGHT, z);
    }

    public class_2561 method_5477() {
        return name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
