// Stand-in for Minecraft's class_9779 (RenderTickCounter): only passed along.
package net.minecraft;

public class class_9779 {
}
