/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.AbstractGlassBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

public abstract class AbstractGlassBlock extends Block {
    protected AbstractGlassBlock(Properties properties) {
        super(properties);
    }
}
