/*
 * Static helpers that measure straight-line distance between two class_1297 instances in several
 * ways. The options are full 3D between coordinate getters, between method_33571 vectors, from one
 * method_33571 vector to the other's coordinates, and the X/Z plane only. Each measuring method
 * returns -1.0 when either argument is null, and clampDistance and isWithinRange account for that
 * sentinel.
 */
package com.garnoto.util;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class DistanceUtil {
    
    /**
     * Calculate distance between two entities
     */
    public static double getDistance(class_1297 from, class_1297 to) {
        if (from == null || to == null) return -1.0;
        
        double dx = from.method_23317() - to.method_23317();
        double dy = from.method_23318() - to.method_23318();
        double dz = from.method_23321() - to.method_23321();
        
        // Euclidean distance; e.g. coordinates (0,0,0) and (3,0,4) give sqrt(9+16) = 5.0.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    
    /**
     * Calculate distance between eye positions
     */
    public static double getEyeToEyeDistance(class_1297 from, class_1297 to) {
        if (from == null || to == null) return -1.0;
        
        class_243 fromEye = from.method_33571();
        class_243 toEye = to.method_33571();
        
        return fromEye.method_1022(toEye);
    }
    
    /**
     * Calculate distance from source eye to target feet
     */
    public static double getEyeToFeetDistance(class_1297 from, class_1297 to) {
        if (from == null || to == null) return -1.0;
        
        class_243 fromEye = from.method_33571();
        // field_1352, field_1351 and field_1350 pair with method_23317, method_23318 and
        // method_23321, the same axis order getDistance uses.
        double dx = fromEye.field_1352 - to.method_23317();
        double dy = fromEye.field_1351 - to.method_23318();
        double dz = fromEye.field_1350 - to.method_23321();
        
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    
    /**
     * Calculate horizontal distance (ignoring Y axis)
     */
    public static double getHorizontalDistance(class_1297 from, class_1297 to) {
        if (from == null || to == null) return -1.0;
        
        double dx = from.method_23317() - to.method_23317();
        double dz = from.method_23321() - to.method_23321();
        
        // Dropping dy means (0,0,0) to (3,10,4) still gives 5.0.
        return Math.sqrt(dx * dx + dz * dz);
    }
    
    /**
     * Clamp distance to the given maximum
     */
    public static double clampDistance(double distance, double max) {
        // Negative input, including the -1.0 null sentinel, becomes 0; e.g. clampDistance(7.5, 6)
        // is 6 and clampDistance(-1, 6) is 0.
        if (distance < 0) return 0;
        return Math.min(distance, max);
    }
    
    /**
     * Check if distance is within range
     */
    public static boolean isWithinRange(class_1297 from, class_1297 to, double range) {
        // The explicit null check is needed because getDistance's -1.0 sentinel would otherwise
        // pass any range of -1 or more.
        if (from == null || to == null) return false;
        
        return getDistance(from, to) <= range;
    }
}
