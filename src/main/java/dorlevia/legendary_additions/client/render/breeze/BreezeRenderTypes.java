/*
 * Creates the render type for the breeze's scrolling wind overlay: textured quads whose texture
 * coordinates are shifted by the given offsets. Unlike LegendaryRenderTypes, nothing is cached
 * here. Each call builds a new composite state and RenderType, which fits callers that pass a
 * different offset every frame.
 */
package dorlevia.legendary_additions.client.render.breeze;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class BreezeRenderTypes extends RenderType {
    private BreezeRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                              boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setup, clear);
    }

    /**
     * xOffset and yOffset go into the offset texturing shard and move the texture coordinates, not
     * the geometry. Every result carries the name la_breeze_wind, whatever the texture or offset.
     */
    public static RenderType breezeWind(ResourceLocation texture, float xOffset, float yOffset) {
        return m_173215_("la_breeze_wind",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                1536,
                false,
                true,
                CompositeState.m_110628_()
                        .m_173292_(RenderType.f_173066_)
                        .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                        .m_110683_(new RenderStateShard.OffsetTexturingStateShard(xOffset, yOffset))
                        .m_110685_(f_110139_)
                        .m_110661_(f_110110_)
                        .m_110671_(f_110152_)
                        .m_110677_(f_110154_)
                        .m_110691_(false)
        );
    }
}
