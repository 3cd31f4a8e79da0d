/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderDispatcher (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer of each entity type, made once from the providers registered at start. */
public class EntityRenderDispatcher {
    /** Providers by entity type, as Forge's RegisterRenderers event fills them. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** getRenderer; null for a type without a registered renderer. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityType<?> type = entity.m_6095_();
        if (!renderers.containsKey(type) && providers.containsKey(type))
            renderers.put(type, providers.get(type).m_174009_(new EntityRendererProvider.Context()));
        return (EntityRenderer<? super T>) renderers.get(type);
    }
}
