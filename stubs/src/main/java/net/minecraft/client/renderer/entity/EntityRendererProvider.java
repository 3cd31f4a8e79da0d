/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRendererProvider (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Makes the renderer of an entity type. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What renderers are made with; the client's parts are reached through Minecraft here. */
    class Context {
        /** bakeLayer: the parts of a registered layer definition. */
        public net.minecraft.client.model.geom.ModelPart m_174023_(net.minecraft.client.model.geom.ModelLayerLocation layer) {
            return net.minecraft.client.Minecraft.m_91087_().m_167973_().m_171103_(layer);
        }
    }
}
