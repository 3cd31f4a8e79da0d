/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How geometry is drawn: a named kind with its texture; nothing is drawn here. */
public class RenderType extends RenderStateShard {
    protected RenderType(String name, com.mojang.blaze3d.vertex.VertexFormat format, com.mojang.blaze3d.vertex.VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, setup, clear);
        this.name = name;
        this.texture = null;
    }

    /** create: a render type of the composite state. */
    public static RenderType m_173215_(String name, com.mojang.blaze3d.vertex.VertexFormat format, com.mojang.blaze3d.vertex.VertexFormat.Mode mode,
            int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // The composite state is dropped in this stub, unlike Minecraft, whose created type keeps
        // and applies it; the result here also has a null texture.
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
    }

    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    /** energySwirl */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
        // The u and v offsets are ignored in this stub, unlike Minecraft, which scrolls the
        // texture by them.
        return new RenderType("energy_swirl", texture);
    }

    /** The draw state pieces a render type is made of. */
    public static final class CompositeState {
        /** builder */
        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            /**
             * Each builder setter in this stub ignores its argument and returns the builder,
             * unlike Minecraft, which records the shard.
             */
            public CompositeStateBuilder m_173292_(RenderStateShard shader) { return this; }

            public CompositeStateBuilder m_173290_(RenderStateShard texture) { return this; }

            public CompositeStateBuilder m_110683_(RenderStateShard texturing) { return this; }

            public CompositeStateBuilder m_110685_(RenderStateShard transparency) { return this; }

            public CompositeStateBuilder m_110661_(RenderStateShard cull) { return this; }

            public CompositeStateBuilder m_110671_(RenderStateShard lightmap) { return this; }

            public CompositeStateBuilder m_110677_(RenderStateShard overlay) { return this; }

            public CompositeStateBuilder m_110687_(RenderStateShard writeMask) { return this; }

            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState();
            }
        }
    }

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        super(name, () -> {}, () -> {});
        this.name = name;
        this.texture = texture;
    }

    /** entityCutout */
    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity_cutout", texture);
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** text: flat textured quads with colour and light. */
    public static RenderType m_110500_(ResourceLocation texture) {
        return new RenderType("text", texture);
    }

    /** textHighlight: the selection band behind edited text. */
    public static RenderType m_285783_() {
        return new RenderType("text_highlight", null);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
