/*
 * Builds a client-only render type for emissive textures that add their color onto what is already
 * drawn, and hands it out through entityAdditiveEmissive. The class extends RenderType so it can
 * reach RenderType's protected shard constants and factory method. Its private constructor is
 * never called by the class, so no instance is made.
 */
package dorlevia.legendary_additions.client.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LegendaryRenderTypes extends RenderType {
    private LegendaryRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                 boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setup, clear);
    }

    /**
     * Entity-style additive emissive render type, cached per texture.
     */
    private static final Function<ResourceLocation, RenderType> ENTITY_ADDITIVE_EMISSIVE =
            Util.m_143827_(texture -> {
                CompositeState state = CompositeState.m_110628_()
                        .m_173292_(RenderType.f_234323_)
                        .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                        .m_110685_(LegendaryRenderTypes.f_110136_)   // additive
                        .m_110661_(LegendaryRenderTypes.f_110110_)   // no face culling
                        .m_110687_(LegendaryRenderTypes.f_110115_)   // color writes only
                        .m_110677_(LegendaryRenderTypes.f_110154_)    // overlay
                        .m_110691_(false);
                // Every texture gets the same name, so only the texture shard tells the cached
                // types apart. The trailing false turns off the crumbling overlay and true turns
                // on sorting on upload.
                return m_173215_("legendary_additions_entity_additive_emissive",
                        DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256,
                        false, true, state);
            });

    /**
     * Callers should go through this accessor so that each texture reuses its cached type instead
     * of building a new composite state on every call.
     */
    public static RenderType entityAdditiveEmissive(ResourceLocation texture) {
        return ENTITY_ADDITIVE_EMISSIVE.apply(texture);
    }
}
