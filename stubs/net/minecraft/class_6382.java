// Stand-in for Minecraft's class_6382 (NarrationMessageBuilder): only passed along.
package net.minecraft;

public class class_6382 {
}
