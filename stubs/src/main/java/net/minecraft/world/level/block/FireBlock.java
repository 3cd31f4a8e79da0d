/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.FireBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

public class FireBlock extends Block {
    public FireBlock(Properties properties) {
        super(properties);
    }
}
