/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.arguments.blocks.BlockStateParser (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands.arguments.blocks;

public class BlockStateParser {
}
