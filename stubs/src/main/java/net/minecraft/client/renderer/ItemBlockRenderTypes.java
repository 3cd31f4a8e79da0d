/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.ItemBlockRenderTypes (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

public class ItemBlockRenderTypes {
    /** getRenderType: blocks draw cut out from the block atlas. */
    public static RenderType m_109284_(net.minecraft.world.level.block.state.BlockState state, boolean cull) {
        return RenderType.m_110452_(new net.minecraft.resources.ResourceLocation("textures/atlas/blocks.png"));
    }
}
