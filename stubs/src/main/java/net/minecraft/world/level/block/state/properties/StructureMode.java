/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.StructureMode (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state.properties;

public enum StructureMode { SAVE, LOAD, CORNER, DATA }
