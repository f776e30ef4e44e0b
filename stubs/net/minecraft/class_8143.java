// Stand-in for Minecraft's class_8143 (EntityDamageS2CPacket): the damaged entity's id and the
// id of the entity that caused the damage (-1 for none: a fall, fire).
package net.minecraft;

public record class_8143(int comp_1267, int comp_1269) {
}
