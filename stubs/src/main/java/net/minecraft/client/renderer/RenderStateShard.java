/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderStateShard (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** One named piece of draw state (shader, texture, blending, ...); nothing is set up here. */
public class RenderStateShard {
    protected final String f_110133_;

    /**
     * Setup and clear are dropped in this stub, unlike Minecraft, which runs them when the state
     * is applied and cleared.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.f_110133_ = name;
    }

    /** TRANSLUCENT_TRANSPARENCY */
    protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency", () -> {}, () -> {});
    /** ADDITIVE_TRANSPARENCY */
    protected static final RenderStateShard f_110136_ = new RenderStateShard("additive_transparency", () -> {}, () -> {});
    /** NO_CULL */
    protected static final RenderStateShard f_110110_ = new RenderStateShard("no_cull", () -> {}, () -> {});
    /** LIGHTMAP */
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap", () -> {}, () -> {});
    /** OVERLAY */
    protected static final RenderStateShard f_110154_ = new RenderStateShard("overlay", () -> {}, () -> {});
    /** COLOR_WRITE */
    protected static final RenderStateShard f_110115_ = new RenderStateShard("color_write", () -> {}, () -> {});
    /** RENDERTYPE_ENERGY_SWIRL_SHADER */
    protected static final RenderStateShard f_173066_ = new RenderStateShard("rendertype_energy_swirl", () -> {}, () -> {});
    /** RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER */
    protected static final RenderStateShard f_234323_ = new RenderStateShard("rendertype_entity_translucent_emissive", () -> {}, () -> {});

    public static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            // The texture, blur and mipmap arguments are ignored in this stub, unlike Minecraft,
            // which binds that texture.
            super("texture", () -> {}, () -> {});
        }
    }

    public static class OffsetTexturingStateShard extends RenderStateShard {
        public OffsetTexturingStateShard(float u, float v) {
            super("offset_texturing", () -> {}, () -> {});
        }
    }
}
