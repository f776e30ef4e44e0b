// Stand-in for Minecraft's class_239 (HitResult), what the crosshair is on.
package net.minecraft;

public abstract class class_239 {
    public abstract class_240 method_17783();

    /** Stand-in for HitResult.Type: only the entity hit is used. */
    public enum class_240 {
        field_1331
    }
}
