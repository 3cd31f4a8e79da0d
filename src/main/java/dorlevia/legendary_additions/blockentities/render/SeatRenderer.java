/*
 * Renderer for seat entities. It answers false to both of its boolean hooks for any input and
 * returns null as the entity's resource location.
 */
package dorlevia.legendary_additions.blockentities.render;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.entities.SeatEntity;

public class SeatRenderer extends EntityRenderer<SeatEntity> {

    public SeatRenderer(EntityRendererProvider.Context manager) {
        super(manager);
    }

    @Override
    protected boolean m_6512_(SeatEntity entity) {
        // This is false for every seat.
        return false;
    }

    @Override
    public boolean m_5523_(SeatEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // This is false whatever the frustum or camera position.
        return false;
    }

    @Nullable
    @Override
    public ResourceLocation m_5478_(SeatEntity seatEntity) {
        // A null result means the renderer supplies no texture.
        return null;
    }
}
