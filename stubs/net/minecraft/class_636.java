// Stand-in for Minecraft's class_636 (ClientPlayerInteractionManager), target of
// ClientPlayerInteractionManagerMixin. Nothing weaves the mixin here.
package net.minecraft;

public class class_636 {
    public void method_2918(class_1657 player, class_1297 target) {
    }
}
