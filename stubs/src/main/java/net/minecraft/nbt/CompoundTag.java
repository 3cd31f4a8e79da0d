/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

public class CompoundTag {
}
