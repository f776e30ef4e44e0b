// Stand-in for Minecraft's class_634 (ClientPlayNetworkHandler), target of
// ClientPlayNetworkHandlerMixin. Nothing weaves the mixin here.
package net.minecraft;

public class class_634 {
    public void method_49034(class_8143 packet) {
    }
}
