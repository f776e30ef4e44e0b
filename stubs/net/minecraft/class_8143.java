// Stand-in for Minecraft's class_8143 (EntityDamageS2CPacket): the damaged entity's id.
package net.minecraft;

public record class_8143(int comp_1267) {
}
